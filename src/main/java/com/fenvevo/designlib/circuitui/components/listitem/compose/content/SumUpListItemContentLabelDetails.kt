package com.fenvevo.designlib.circuitui.components.listitem.compose.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

/**
 * A [SumUpListItemContent] UI component that displays label with details below.
 *
 * @param label String to be displayed.
 * @param details String to be displayed.
 * @param modifier [Modifier] of the composable.
 * @param labelColor [Color] used for label text.
 * @param labelWeight [SumUpTextWeight] used for label text.
 * @param labelMaxLines An optional maximum number of lines for [label], 1 by default.
 * @param detailsColor [Color] used for [details] text.
 * @param detailsMaxLines An optional maximum number of lines for [details], [Int.MAX_VALUE] by default.
 *
 * @see [SumUpListItemContentLabel]
 * @see [SumUpListItemContent]
 */
@Composable
public fun SumUpContentScope.SumUpListItemContentLabelDetails(
    label: String,
    details: String,
    modifier: Modifier = Modifier,
    labelColor: Color = CircuitUi.Colors.Foregrounds.normal,
    labelWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    labelMaxLines: Int = 1,
    detailsColor: Color = CircuitUi.Colors.Foregrounds.subtle,
    detailsMaxLines: Int = Int.MAX_VALUE,
): Unit = Column(
    modifier = modifier.padding(
        top = CircuitUi.Spaces.kilo,
        bottom = CircuitUi.Spaces.kilo,
        end = CircuitUi.Spaces.mega,
    ),
) {
    // Top/bottom kilo and end mega insets sit on the Column and match SumUpListItemContentLabel,
    // so both content types line up; no start inset is added here. The label ends in an ellipsis
    // once it reaches labelMaxLines, one line by default.
    SumUpBodyText(
        text = label,
        color = labelColor,
        size = SumUpTextSize.Body.M,
        weight = labelWeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = labelMaxLines,
    )
    // Details are one size smaller than the label and always use the default weight. With
    // detailsMaxLines at Int.MAX_VALUE the text wraps in full, and the ellipsis only shows when a
    // caller sets a limit. The extra 2.dp above and below adds to the Column's kilo insets.
    SumUpBodyText(
        text = details,
        modifier = Modifier
            .padding(vertical = 2.dp),
        color = detailsColor,
        size = SumUpTextSize.Body.S,
        overflow = TextOverflow.Ellipsis,
        maxLines = detailsMaxLines,
    )
}

@Preview
@PreviewFontScale
@Composable
private fun SumUpListItemContentLabelDetailsPreview(): Unit = OneDesignLanguageTheme {
    Box(
        modifier = Modifier.background(CircuitUi.Colors.Backgrounds.strong),
    ) {
        // Both limits are 2, so the ellipsis falls on the second line in the resized and
        // font-scaled variants.
        SumUpContentScope.SumUpListItemContentLabelDetails(
            label = "Label last line should be truncated",
            details = "Details last line should be truncated",
            labelColor = CircuitUi.Colors.Foregrounds.onStrong,
            detailsColor = CircuitUi.Colors.Foregrounds.onStrong,
            detailsMaxLines = 2,
            labelMaxLines = 2,
        )
    }
}

/**
 * Uses the default limits, so the label stays on one line and the details wrap freely.
 */
@Preview
@PreviewFontScale
@Composable
public fun SumUpListItemContentLabelDetailsMultiLinePreview(): Unit = OneDesignLanguageTheme {
    Box(
        modifier = Modifier.background(CircuitUi.Colors.Backgrounds.strong),
    ) {
        SumUpContentScope.SumUpListItemContentLabelDetails(
            label = "Kraft beeeeeeeeer (500 ml)",
            details = "€2.00",
            labelColor = CircuitUi.Colors.Foregrounds.onStrong,
            detailsColor = CircuitUi.Colors.Foregrounds.onStrong,
        )
    }
}

@Preview
@Composable
public fun SumUpListItemContentLabelDetailsSingleLinePreview(): Unit = OneDesignLanguageTheme {
    Box(
        modifier = Modifier.background(CircuitUi.Colors.Backgrounds.strong),
    ) {
        SumUpContentScope.SumUpListItemContentLabelDetails(
            label = "Kraft beeeeeeeeer (500 ml)",
            details = "€2.00",
            labelColor = CircuitUi.Colors.Foregrounds.onStrong,
            detailsColor = CircuitUi.Colors.Foregrounds.onStrong,
        )
    }
}
