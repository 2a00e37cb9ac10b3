package com.fenvevo.designlib.circuitui.components.listitem.compose.content

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewFontScale

import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

/**
 * A [SumUpListItemContent] UI component that displays simple label only.
 *
 * @param label String to be displayed.
 * @param modifier [Modifier] of the composable.
 * @param labelColor [Color] used for label text.
 * @param labelWeight [SumUpTextWeight] used for label text.
 * @param labelMaxLines An optional maximum number of lines for [label], 1 by default.
 *
 * @see [SumUpListItemContentLabelDetails]
 * @see [SumUpListItemContent]
 */
@Composable
public fun SumUpContentScope.SumUpListItemContentLabel(
    label: String,
    modifier: Modifier = Modifier,
    labelColor: Color = CircuitUi.Colors.Foregrounds.normal,
    labelWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    labelMaxLines: Int = 1,
): Unit = SumUpBodyText(
    text = label,
    modifier = modifier.padding(
        top = CircuitUi.Spaces.kilo,
        bottom = CircuitUi.Spaces.kilo,
        end = CircuitUi.Spaces.mega,
    ),
    color = labelColor,
    size = SumUpTextSize.Body.M,
    weight = labelWeight,
    overflow = TextOverflow.Ellipsis,
    maxLines = labelMaxLines,
)

/**
 * The resizable and font-scale variants show the one-line default ellipsis once the label outgrows
 * the available width.
 */
@Preview
@PreviewFontScale
@Composable
private fun SumUpListItemContentLabelPreview(): Unit = OneDesignLanguageTheme {
    Box(
        modifier = Modifier.background(CircuitUi.Colors.Backgrounds.strong),
    ) {
        // Only the color changes, to contrast with the Inverse background. Weight and the one-line
        // limit keep their defaults.
        SumUpContentScope.SumUpListItemContentLabel(
            label = "Kraft beeeeeeeeer (500 ml)",
            labelColor = CircuitUi.Colors.Foregrounds.onStrong,
        )
    }
}
