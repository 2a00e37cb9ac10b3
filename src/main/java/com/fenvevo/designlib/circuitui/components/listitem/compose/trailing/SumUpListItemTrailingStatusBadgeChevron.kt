/*
 * Shows a status badge, optionally followed by a right-pointing chevron, as a list item's trailing
 * element inside SumUpTrailingScope. The badge gets value and style unchanged. Since showChevron
 * defaults to true, callers must pass false to get the badge alone. One Row keeps both pieces
 * vertically centred and applies a single end, top and bottom inset to the group.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.status.badge.SumUpStatusBadgeStyle
import com.fenvevo.designlib.circuitui.components.status.badge.compose.SumUpStatusBadge
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

@Composable
fun SumUpTrailingScope.SumUpListItemTrailingStatusBadgeChevron(
    value: Int,
    style: SumUpStatusBadgeStyle,
    modifier: Modifier = Modifier,
    showChevron: Boolean = true,
) {
    // Padding sits on the Row rather than on each child, so the badge and chevron share one inset,
    // and the badge keeps the same inset when the chevron is hidden.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(
                end = CircuitUi.Spaces.mega,
                top = CircuitUi.Spaces.kilo,
                bottom = CircuitUi.Spaces.kilo,
            )
    ) {
        SumUpStatusBadge(
            value = value,
            style = style,
        )
        // The spacer is inside the branch, so hiding the chevron also removes the gap instead of
        // leaving empty space after the badge.
        if (showChevron) {
            Spacer(modifier = Modifier.width(width = CircuitUi.Spaces.byte))
            // The drawable goes into an 8dp by 24dp box. ContentScale.Crop scales it uniformly
            // until it covers the box and clips whatever falls outside, and the null
            // contentDescription marks it as decorative for accessibility.
            Image(
                modifier = Modifier.size(
                    width = 8.dp,
                    height = 24.dp,
                ),
                painter = painterResource(id = R.drawable.sumup_ic_chevron_right_thin_24),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(CircuitUi.Colors.Foregrounds.normal),
                contentDescription = null,
            )
        }
    }
}

@Preview
@Composable
private fun SumUpListItemTrailingStatusBadgeChevronPreview() = OneDesignLanguageTheme {
    // This relies on the default showChevron, so the preview shows the badge and chevron together.
    SumUpListItem(
        content = { SumUpListItemContentLabel(label = "Title") },
        onClick = {},
        trailingContent = {
            SumUpListItemTrailingStatusBadgeChevron(
                value = 9,
                style = SumUpStatusBadgeStyle.Notify,
            )
        },
    )
}
