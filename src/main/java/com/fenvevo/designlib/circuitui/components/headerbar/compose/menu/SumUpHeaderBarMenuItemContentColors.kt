package com.fenvevo.designlib.circuitui.components.headerbar.compose.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Colors for text and icons content of a menu item.
 */
@Immutable
public data class SumUpHeaderBarMenuItemContentColors internal constructor(
    val color: Color,
    val disabledColor: Color,
    val pressedColor: Color,
    val hoveredColor: Color,
    val inProgressColor: Color,
) {

    /**
     * Returns a [State] which represents the appropriate [Color] for a menu item in its current state.
     */
    @Composable
    internal fun color(
        enabled: Boolean,
        pressed: Boolean,
        hovered: Boolean,
        focused: Boolean,
        inProgress: Boolean,
    ): State<Color> {
        // The first match wins: in progress beats disabled, disabled beats pressed, and pressed
        // beats hovered. Focus uses the hovered color.
        val color = when {
            inProgress -> inProgressColor
            !enabled -> disabledColor
            pressed -> pressedColor
            hovered || focused -> hoveredColor
            else -> this.color
        }
        // Keeps one State across recompositions and updates its value, so readers always see the
        // latest color.
        return rememberUpdatedState(color)
    }
}
