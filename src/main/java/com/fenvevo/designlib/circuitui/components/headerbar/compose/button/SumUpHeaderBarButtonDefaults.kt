/*
 * Supplies the default colors, press animation values and sizes for the header bar button.
 * headerBarButtonColors is composable because its defaults read theme colors from CircuitUi, which
 * needs a composition. Any argument overrides one default while the rest stay on the theme. The
 * in-progress pair defaults to the same disabled theme tokens, so by default an in-progress button
 * looks like a disabled one.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

object SumUpHeaderBarButtonDefaults {

    @Composable
    fun headerBarButtonColors(
        containerColor: Color = CircuitUi.Colors.Backgrounds.subtle,
        contentColor: Color = CircuitUi.Colors.Foregrounds.normal,
        disabledContainerColor: Color = CircuitUi.Colors.Backgrounds.Subtle.disabled,
        disabledContentColor: Color = CircuitUi.Colors.Foregrounds.Normal.disabled,
        pressedContainerColor: Color = CircuitUi.Colors.Backgrounds.Subtle.pressed,
        pressedContentColor: Color = CircuitUi.Colors.Foregrounds.Normal.pressed,
        hoveredContainerColor: Color = CircuitUi.Colors.Backgrounds.Subtle.hovered,
        hoveredContentColor: Color = CircuitUi.Colors.Foregrounds.Normal.hovered,
        inProgressContainerColor: Color = CircuitUi.Colors.Backgrounds.Subtle.disabled,
        inProgressContentColor: Color = CircuitUi.Colors.Foregrounds.Normal.disabled
    ): SumUpHeaderBarButtonColors =
        SumUpHeaderBarButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor,
            pressedContainerColor = pressedContainerColor,
            pressedContentColor = pressedContentColor,
            hoveredContainerColor = hoveredContainerColor,
            hoveredContentColor = hoveredContentColor,
            inProgressContainerColor = inProgressContainerColor,
            inProgressContentColor = inProgressContentColor
        )

    const val pressAnimationDuration: Int = 100

    /**
     * Read as a scale factor, 0.9f would shrink a button at the 32.dp minimum to 28.8.dp.
     */
    const val pressAnimationScale: Float = 0.9f

    /**
     * This RoundedCornerShape overload takes a percent, so 50 rounds each corner by half the
     * shorter side, which gives a pill, or a circle at the square 32.dp minimum.
     */
    internal val shape: Shape = RoundedCornerShape(50)

    internal val minWidth: Dp = 32.dp

    internal val minHeight: Dp = 32.dp

    internal val iconSize: Dp = 24.dp

    internal val progressIndicatorSize: Dp = 20.dp

    internal val progressIndicatorStrokeWidth: Dp = 3.dp
}
