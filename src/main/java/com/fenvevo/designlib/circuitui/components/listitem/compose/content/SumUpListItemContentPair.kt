/*
 * Renders a two-line text block for the middle slot of a list item: a smaller label stacked above
 * a larger value, each cut off with an ellipsis past its own line limit. The public composable is
 * an extension on SumUpContentScope, so it can only be called where that receiver is in scope, as
 * inside the content lambda of SumUpListItem in the preview. The preview shows it between a
 * checked checkbox and a chevron in both light and night modes.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.content

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingCheckbox
import com.fenvevo.designlib.circuitui.components.listitem.compose.trailing.SumUpListItemTrailingChevron
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight

/**
 * Label and value pair shown as the content of a list item.
 *
 * Default colors and spacing come from the [CircuitUi] object.
 *
 * @param label the text shown above the value.
 */
@Suppress("LongParameterList")
@Composable
public fun SumUpContentScope.SumUpListItemContentPair(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    labelColor: Color = CircuitUi.Colors.Foregrounds.subtle,
    labelMaxLines: Int = 1,
    valueColor: Color = CircuitUi.Colors.Foregrounds.normal,
    valueWeight: SumUpTextWeight.Body = SumUpTextWeight.Body.Regular,
    valueMaxLines: Int = 1,
) {
    // The caller's modifier comes first and the padding is appended to it, so outside modifiers
    // wrap this spacing. There is no start padding, so the gap on the left comes from whatever
    // sits before it, such as the end padding of the leading composables.
    Column(
        modifier = modifier
            .padding(
                top = CircuitUi.Spaces.kilo,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.kilo,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the label gets 2.dp of vertical padding, which adds 4.dp to its height next to the
        // unpadded value.
        SumUpBodyText(
            text = label,
            modifier = Modifier.padding(vertical = 2.dp),
            color = labelColor,
            size = SumUpTextSize.Body.S,
            overflow = TextOverflow.Ellipsis,
            maxLines = labelMaxLines,
        )
        // With the default valueMaxLines of 1, a value wider than the row is cut to one line
        // ending in an ellipsis instead of wrapping.
        SumUpBodyText(
            text = value,
            color = valueColor,
            size = SumUpTextSize.Body.M,
            weight = valueWeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = valueMaxLines,
        )
    }
}

/**
 * The two preview annotations render the same item twice, once in the default mode and once with
 * UI_MODE_NIGHT_YES.
 */
@Composable
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun SumUpListItemContentPairPreview() = OneDesignLanguageTheme {
    SumUpListItem(
        leadingContent = {
            SumUpListItemLeadingCheckbox(checked = true, onCheckedChange = {})
        },
        content = {
            SumUpListItemContentPair(
                label = "Jane Doe",
                value = "Tennis hall",
            )
        },
        trailingContent = {
            SumUpListItemTrailingChevron()
        },
    )
}
