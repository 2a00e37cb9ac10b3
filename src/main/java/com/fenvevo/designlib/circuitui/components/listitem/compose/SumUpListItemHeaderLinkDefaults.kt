/*
 * Picks the header link's text colour from its enabled, pressed, hovered and focused flags and
 * returns it as Compose state, next to two press-animation constants.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

internal object SumUpListItemHeaderLinkDefaults {
  const val pressAnimationDuration = 100
  const val pressAnimationVerticalOffset = 4

  @Composable
  fun textColorState(
    enabled: Boolean,
    pressed: Boolean,
    hovered: Boolean,
    focused: Boolean
  ): State<Color> {
    // Branch order sets priority: disabled wins over pressed, and pressed wins over focus or
    // hover; for example, disabled and pressed together give the disabled colour.
    val color = when {
      !enabled -> CircuitUi.Colors.Foregrounds.Accent.disabled
      pressed -> CircuitUi.Colors.Foregrounds.Accent.pressed
      focused || hovered -> CircuitUi.Colors.Foregrounds.Accent.hovered
      else -> CircuitUi.Colors.Foregrounds.accent
    }
    return rememberUpdatedState(color)
  }
}
