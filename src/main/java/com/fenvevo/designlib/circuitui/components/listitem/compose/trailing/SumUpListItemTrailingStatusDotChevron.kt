/*
 * Draws the trailing part of a list item as a status dot, optionally followed by a right chevron,
 * in one vertically centred row. The caller's style goes straight to the dot, and a themed preview
 * shows the default case.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.ui.tooling.preview.Preview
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
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.status.dot.SumUpStatusDotStyle
import com.fenvevo.designlib.circuitui.components.status.dot.compose.SumUpStatusDot
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

@Composable
fun SumUpTrailingScope.SumUpListItemTrailingStatusDotChevron(
    style: SumUpStatusDotStyle,
    modifier: Modifier = Modifier,
    showChevron: Boolean = true,
) {
    // Padding is chained after the caller's modifier, so anything the caller sets applies outside
    // this spacing; only end, top and bottom padding are added, none at the start.
    Row(
        modifier = modifier.padding(
            end = CircuitUi.Spaces.mega,
            top = CircuitUi.Spaces.kilo,
            bottom = CircuitUi.Spaces.kilo),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SumUpStatusDot(
            modifier = Modifier.size(16.dp),
            style = style,
        )
        // When showChevron is false the row holds only the dot, with no spacer, so nothing trails
        // it.
        if (showChevron) {
            Spacer(modifier = Modifier.width(CircuitUi.Spaces.kilo))

            // Crop scales the drawable, keeping its aspect ratio, until it fills the 8 by 24 dp
            // box and centres it, trimming whatever spills over the sides; the null description
            // marks the chevron as decorative for accessibility.
            Image(
                painter = painterResource(R.drawable.sumup_ic_chevron_right_thin_24),
                contentDescription = null,
                modifier = Modifier.size(width = 8.dp, height = 24.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(
                    color = CircuitUi.Colors.Foregrounds.normal,
                ),
            )
        }
    }
}

@Preview
@Composable
private fun  SumUpListItemTrailingStatusDotChevronPreview() {
    OneDesignLanguageTheme {
        // Only style is given, so showChevron falls back to true and the preview shows the dot
        // with the chevron.
        SumUpTrailingScope.SumUpListItemTrailingStatusDotChevron(style = SumUpStatusDotStyle.Confirm)
    }
}
