/*
 * Holds a header bar button's container and content colors for each interaction state and picks
 * the one to draw from the current state flags. Both resolvers use the same priority order, so the
 * background and foreground always come from the same state. Each wraps its pick in
 * rememberUpdatedState, which gives callers a State holding the latest color after every
 * recomposition.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

data class SumUpHeaderBarButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val pressedContainerColor: Color,
    val pressedContentColor: Color,
    val hoveredContainerColor: Color,
    val hoveredContentColor: Color,
    val inProgressContainerColor: Color,
    val inProgressContentColor: Color
) {

    @Composable
    internal fun containerColor(
        isEnabled: Boolean,
        isPressed: Boolean,
        isHovered: Boolean,
        isFocused: Boolean,
        isInProgress: Boolean
    ): State<Color> {
        return rememberUpdatedState(
            newValue =
                when {
                    // In-progress outranks every other state, disabled included: isInProgress=true
                    // with isEnabled=false and isPressed=true still yields
                    // inProgressContainerColor, and pressed beats focused or hovered.
                    isInProgress -> inProgressContainerColor
                    !isEnabled -> disabledContainerColor
                    isPressed -> pressedContainerColor
                    isFocused || isHovered -> hoveredContainerColor
                    else -> containerColor
                }
        )
    }

    @Composable
    internal fun contentColor(
        isEnabled: Boolean,
        isPressed: Boolean,
        isHovered: Boolean,
        isFocused: Boolean,
        isInProgress: Boolean
    ): State<Color> {
        return rememberUpdatedState(
            newValue =
                when {
                    isInProgress -> inProgressContentColor
                    !isEnabled -> disabledContentColor
                    isPressed -> pressedContentColor
                    isFocused || isHovered -> hoveredContentColor
                    else -> contentColor
                }
        )
    }
}
