/*
 * Maps each text decoration option to a pair of Compose values, a font style and a text
 * decoration, which text styling reads together. Each option sets at most one of the two to a
 * non-default value.
 */
package com.fenvevo.designlib.circuitui.compose.typography

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * Both fields are internal, so callers outside the module can pick an option but cannot read its
 * raw Compose values. No option combines italic with a line decoration.
 */
sealed class SumUpTextDecoration(
    internal val fontStyle: FontStyle,
    internal val textDecoration: TextDecoration,
) {
    data object None : SumUpTextDecoration(
        fontStyle = FontStyle.Normal,
        textDecoration = TextDecoration.None,
    )

    data object Italic : SumUpTextDecoration(
        fontStyle = FontStyle.Italic,
        textDecoration = TextDecoration.None,
    )

    data object Underline : SumUpTextDecoration(
        fontStyle = FontStyle.Normal,
        textDecoration = TextDecoration.Underline,
    )

    data object StrikeThrough : SumUpTextDecoration(
        fontStyle = FontStyle.Normal,
        textDecoration = TextDecoration.LineThrough,
    )
}
