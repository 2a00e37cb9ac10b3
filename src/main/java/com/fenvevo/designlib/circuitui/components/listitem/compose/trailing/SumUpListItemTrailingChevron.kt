/*
 * Draws a decorative right-pointing chevron as the trailing element of a list item. It is tinted
 * with the theme's normal foreground color and padded from the row's top, bottom and end edges. It
 * takes only a modifier and holds no state. Being an extension on SumUpTrailingScope, it can only
 * be called where that scope is the receiver, as in the trailingContent lambda of SumUpListItem.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabel
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

@Composable
internal fun SumUpTrailingScope.SumUpListItemTrailingChevron(modifier: Modifier = Modifier) {
    val chevronHeight = 24.dp
    val chevronWidth = 8.dp
    // The caller's modifier comes first, so it wraps the padding. Size then fixes the drawn area
    // to 8 by 24 dp inside that padding. Crop scales the drawable to fill that box, keeping its
    // aspect ratio and cutting off what overflows. A null contentDescription leaves the image
    // without a spoken label.
    Image(
        painter = painterResource(R.drawable.sumup_ic_chevron_right_thin_24),
        contentDescription = null,
        modifier = modifier
            .padding(
                top = CircuitUi.Spaces.kilo,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.kilo,
            )
            .size(chevronWidth, chevronHeight),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(CircuitUi.Colors.Foregrounds.normal),
    )
}

@Preview
@Composable
private fun SumUpListItemTrailingChevronPreview() = OneDesignLanguageTheme {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.bit),
    ) {
        // Ten rows, spaced by the bit spacing on a white background, show how the chevron lines up
        // across repeated items.
        repeat(10) {
            SumUpListItem(
                content = { SumUpListItemContentLabel(label = "Headline") },
                trailingContent = {
                    SumUpListItemTrailingChevron()
                },
            )
        }
    }
}
