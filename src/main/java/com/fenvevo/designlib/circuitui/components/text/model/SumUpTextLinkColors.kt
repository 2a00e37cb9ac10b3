package com.fenvevo.designlib.circuitui.components.text.model

import androidx.compose.ui.graphics.Color

/**
 * Defines the colors of the text link. If a color isn't specified, it is [Color.Unspecified].
 *
 * The link colors define the following:
 * - [color]: the default color of the link
 * - [focusedColor]: color of the link when it is focused
 * - [hoveredColor]: color of the link when the pointer is over it
 * - [pressedColor]: color of the link when it is pressed
 */
data class SumUpTextLinkColors(
  val color: Color = Color.Unspecified,
  val focusedColor: Color = Color.Unspecified,
  val hoveredColor: Color = Color.Unspecified,
  val pressedColor: Color = Color.Unspecified,
) {
  /**
   * Accepts packed ARGB ints, each wrapped with Color(Int). A null argument becomes
   * Color.Unspecified, just as an omitted argument does in the primary constructor.
   */
  constructor(
    color: Int? = null,
    focusedColor: Int? = null,
    hoveredColor: Int? = null,
    pressedColor: Int? = null,
  ) : this(
    color = color?.let(::Color) ?: Color.Unspecified,
    focusedColor = focusedColor?.let(::Color) ?: Color.Unspecified,
    hoveredColor = hoveredColor?.let(::Color) ?: Color.Unspecified,
    pressedColor = pressedColor?.let(::Color) ?: Color.Unspecified,
  )
}
