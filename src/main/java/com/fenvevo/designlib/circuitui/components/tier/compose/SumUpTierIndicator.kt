/*
 * Draws the tier type's illustration at a fixed size taken from the type for the given size,
 * inside a Box that takes the caller's modifier and aligns the image by gravity.
 */
package com.fenvevo.designlib.circuitui.components.tier.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorType

/** The tier's illustration at the type's width and height for [size], placed by [gravity]. */
@Composable
fun SumUpTierIndicator(
    type: SumUpTierIndicatorType,
    size: SumUpTierIndicatorSize,
    modifier: Modifier = Modifier,
    gravity: Alignment = Alignment.Center,
) {
    // gravity matters only when the modifier makes the box larger than the image.
    Box(modifier = modifier, contentAlignment = gravity) {
        // A null description leaves the image out of accessibility announcements.
        Image(
            painter = painterResource(type.illustrationResourceId),
            contentDescription = null,
            modifier = Modifier.size(type.getWidth(size), type.getHeight(size)),
        )
    }
}
