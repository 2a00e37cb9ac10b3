/*
 * Draws the trailing end of a list item as a status pill, optionally followed by a right-pointing
 * chevron, in one vertically centred row. Insets, the gap and the chevron tint all come from
 * CircuitUi theme values, and the preview wraps the call in OneDesignLanguageTheme. Being an
 * extension on SumUpTrailingScope, it can only be called where that receiver is in scope.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.foundation.Image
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
import com.fenvevo.designlib.circuitui.components.status.pill.SumUpStatusPillStyle
import com.fenvevo.designlib.circuitui.components.status.pill.compose.SumUpStatusPill
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

@Composable
public fun SumUpTrailingScope.SumUpListItemTrailingStatusPillChevron(
    text: String,
    style: SumUpStatusPillStyle,
    modifier: Modifier = Modifier,
    showChevron: Boolean = true,
) {
    // The caller's modifier comes first, so this padding is applied inside anything the caller
    // sets; the start inset is zero so the pill sits flush against whatever precedes it.
    Row(
        modifier = modifier.padding(
            start = 0.dp,
            top = CircuitUi.Spaces.kilo,
            end = CircuitUi.Spaces.mega,
            bottom = CircuitUi.Spaces.kilo,
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SumUpStatusPill(
            text = text,
            style = style,
        )
        // The spacer is inside the condition, so hiding the chevron also drops the byte gap and
        // leaves no empty space after the pill.
        if (showChevron) {
            Spacer(
                modifier = Modifier.width(CircuitUi.Spaces.byte)
            )
            // Crop scales the drawable to fill the fixed 8 by 24 dp box while keeping its aspect
            // ratio and clips whatever overflows; the null contentDescription marks the chevron as
            // decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.sumup_ic_chevron_right_thin_24),
                contentDescription = null,
                modifier = Modifier.size(
                    width = 8.dp,
                    height = 24.dp
                ),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(CircuitUi.Colors.Foregrounds.normal),
            )
        }
    }
}

/**
 * Relies on the default showChevron, so the preview shows the chevron beside a Neutral pill.
 */
@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingStatusPillChevronPreview() {
    OneDesignLanguageTheme {
        SumUpTrailingScope.SumUpListItemTrailingStatusPillChevron(
            text = "New",
            style = SumUpStatusPillStyle.Neutral,
        )
    }
}
