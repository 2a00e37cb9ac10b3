/*
 * Lays out the trailing end of a list item as a tier indicator of a given type and size,
 * optionally followed by a right-pointing chevron, centred vertically in one row. It uses the same
 * insets, gap and chevron as the status-pill trailing variant and swaps only the leading element
 * for SumUpTierIndicator. As an extension on SumUpTrailingScope it is callable only with that
 * receiver in scope.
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
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorType
import com.fenvevo.designlib.circuitui.components.tier.compose.SumUpTierIndicator
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

@Composable
public fun SumUpTrailingScope.SumUpListItemTrailingTierIndicatorChevron(
    type: SumUpTierIndicatorType,
    size: SumUpTierIndicatorSize,
    modifier: Modifier = Modifier,
    showChevron: Boolean = true,
) {
    // Padding is chained after the caller's modifier, so it adds to any caller padding; zero start
    // keeps the indicator flush with what precedes it, while top and bottom share the kilo space.
    Row(
        modifier = modifier.padding(
            start = 0.dp,
            top = CircuitUi.Spaces.kilo,
            end = CircuitUi.Spaces.mega,
            bottom = CircuitUi.Spaces.kilo,
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SumUpTierIndicator(
            type = type,
            size = size,
        )
        // With showChevron false both the spacer and the image are skipped, so the row shrinks to
        // the indicator alone.
        if (showChevron) {
            Spacer(
                modifier = Modifier.width(CircuitUi.Spaces.byte)
            )
            // The tint uses the theme's normal foreground colour, so the chevron follows the
            // active theme; Crop fills the 8 by 24 dp box keeping aspect ratio and clips any
            // overflow.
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
 * Uses the Plus type at size M and leaves showChevron at its default, so the chevron is drawn.
 */
@Preview(showBackground = true)
@Composable
private fun SumUpListItemTrailingTierIndicatorChevronPreview() {
    OneDesignLanguageTheme {
        SumUpTrailingScope.SumUpListItemTrailingTierIndicatorChevron(
            type = SumUpTierIndicatorType.Plus,
            size = SumUpTierIndicatorSize.M,
        )
    }
}
