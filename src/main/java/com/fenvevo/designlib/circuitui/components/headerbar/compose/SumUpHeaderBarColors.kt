package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.util.lerp

import com.fenvevo.designlib.circuitui.components.headerbar.compose.button.SumUpHeaderBarButtonColors

/**
 * A container of colors used for the [SumUpHeaderBar].
 * Instances of [SumUpHeaderBarColors] are provided via the [SumUpHeaderBarDefaults.headerBarColors] factory method.
 *
 * @param collapsedContainerColor the container (background) color that will be used for the top part of the header
 * (top row)
 * @param expandedContainerColor the container (background) color that will be used for the bottom part
 * (bottom row) of the header
 * @param contentColor the content color that will be used for text and icons within the header bar
 * @param buttonColors the [SumUpHeaderBarButtonColors] that will be used for [SumUpHeaderBarButton]s inside the header bar
 *
 * @see SumUpHeaderBarDefaults.headerBarColors
 */
@Immutable
public data class SumUpHeaderBarColors(
    val collapsedContainerColor: Color,
    val expandedContainerColor: Color,
    val contentColor: Color,
    val buttonColors: SumUpHeaderBarButtonColors,
) {
    /**
     * Represents the container (background) color that will be used for the header, interpolated
     * from [expandedContainerColor] to [collapsedContainerColor] by [colorTransitionFraction].
     *
     * @param colorTransitionFraction the fraction of the color transition, clamped to 0.0 to 1.0
     * after easing
     */
    internal fun containerColor(colorTransitionFraction: Float): Color {
        val easedColorTransitionFraction =
            SumUpHeaderBarDefaults.headerBarContainerColorEasing.transform(
                colorTransitionFraction,
            )
        // Blending happens in Oklab so the in-between colors change evenly to the eye. The result
        // is converted back into the collapsed color's color space.
        val oklab = ColorSpaces.Oklab
        val startColor = expandedContainerColor.convert(oklab)
        val endColor = collapsedContainerColor.convert(oklab)
        // In Oklab the destructured components are lightness and the two chroma axes; the
        // red/green/blue names only follow Color's component order.
        val (startRed: Float, startGreen: Float, startBlue: Float, startAlpha: Float) = startColor
        val (endRed: Float, endGreen: Float, endBlue: Float, endAlpha: Float) = endColor
        // The easing can map inputs outside 0..1 to values outside 0..1, so clamping here keeps
        // the blend between the two container colors and never extrapolates past either end.
        val fraction = easedColorTransitionFraction.coerceIn(0f, 1f)
        return Color(
            red = lerp(startRed, endRed, fraction),
            green = lerp(startGreen, endGreen, fraction),
            blue = lerp(startBlue, endBlue, fraction),
            alpha = lerp(startAlpha, endAlpha, fraction),
            colorSpace = oklab,
        ).convert(collapsedContainerColor.colorSpace)
    }
}
