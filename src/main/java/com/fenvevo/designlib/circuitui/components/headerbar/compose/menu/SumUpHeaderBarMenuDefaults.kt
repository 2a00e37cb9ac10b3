/*
 * Supplies the header bar menu's default sizes, elevation, animation duration and theme colors.
 * The color defaults read the CircuitUi theme, so they can only be evaluated inside composition.
 * menuItemContentColors bundles five foreground colors that the item later picks from by state.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

/**
 * SumUpHeaderBar menu default values.
 */
public object SumUpHeaderBarMenuDefaults {

    public val iconSize: Dp = 24.dp

    internal const val animationDuration: Int = 100

    public val shadowElevation: Dp = 6.dp

    public val progressIndicatorSize: Dp = 20.dp

    public val progressIndicatorStrokeWidth: Dp = 3.dp

    /**
     * Color for the background of the menu.
     */
    public val containerColor: Color
        /**
         * A composable getter reads the theme on every access instead of storing a color, so it
         * follows theme changes.
         */
        @Composable get() = CircuitUi.Colors.Backgrounds.normal

    /**
     * Get colors for text and icons content of a menu item.
     */
    @Composable
    public fun menuItemContentColors(
        color: Color = CircuitUi.Colors.Foregrounds.normal,
        disabledColor: Color = CircuitUi.Colors.Foregrounds.Normal.disabled,
        pressedColor: Color = CircuitUi.Colors.Foregrounds.Normal.pressed,
        hoveredColor: Color = CircuitUi.Colors.Foregrounds.Normal.hovered,
        inProgressColor: Color = CircuitUi.Colors.Foregrounds.Normal.disabled,
    ): SumUpHeaderBarMenuItemContentColors {
        // Arguments are passed by position in constructor order. By default, in-progress items use
        // the same color as disabled items.
        return SumUpHeaderBarMenuItemContentColors(color, disabledColor, pressedColor, hoveredColor, inProgressColor)
    }
}
