/*
 * Picks one button color from the interaction and mode flags and returns it as Compose State. The
 * destructive flag chooses between two parallel sets of six colors, and the first matching state
 * in the `when` branches decides which color of that set is used.
 */
package com.fenvevo.designlib.circuitui.components.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

data class SumUpButtonColors(
    val color: Color,
    val disabledColor: Color,
    val pressedColor: Color,
    val focusedColor: Color,
    val hoveredColor: Color,
    val loadingColor: Color,
    val destructiveColor: Color,
    val destructiveDisabledColor: Color,
    val destructivePressedColor: Color,
    val destructiveFocusedColor: Color,
    val destructiveHoveredColor: Color,
    val destructiveLoadingColor: Color,
) {
    @Composable
    internal fun value(
        isEnabled: Boolean,
        isPressed: Boolean,
        isFocused: Boolean,
        isHovered: Boolean,
        isLoading: Boolean,
        isDestructive: Boolean,
    ): State<Color> {
        // Loading wins over disabled, which wins over pressed, focused and hovered.
        val targetColor = if (isDestructive) {
            // The first true branch wins, so a destructive button that is both loading and
            // disabled gets destructiveLoadingColor.
            when {
                isLoading -> destructiveLoadingColor
                !isEnabled -> destructiveDisabledColor
                isPressed -> destructivePressedColor
                isFocused -> destructiveFocusedColor
                isHovered -> destructiveHoveredColor
                else -> destructiveColor
            }
        } else {
            when {
                isLoading -> loadingColor
                !isEnabled -> disabledColor
                isPressed -> pressedColor
                isFocused -> focusedColor
                isHovered -> hoveredColor
                else -> color
            }
        }
        // rememberUpdatedState keeps one State object across recompositions and only replaces its
        // value, so readers always see the latest target color.
        return rememberUpdatedState(targetColor)
    }
}
