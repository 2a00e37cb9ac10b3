/*
 * One catalogue entry: a text style, its label, an inverse flag.
 */
package com.fenvevo.designlib.circuitui.compose.base

import androidx.compose.ui.text.TextStyle

data class CircuitUiTypographySample(
    val style: TextStyle,
    val description: String,
    val isInverse: Boolean = false,
)
