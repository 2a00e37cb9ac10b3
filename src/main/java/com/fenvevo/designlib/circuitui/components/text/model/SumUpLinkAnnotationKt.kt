/*
 * Maps optional link colors to Compose TextLinkStyles for the default, focused, hovered and
 * pressed states, and underlines every state.
 */
@file:JvmName("SumUpLinkAnnotationKt")

package com.fenvevo.designlib.circuitui.components.text.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration

/**
 * On a null receiver every state gets Color.Unspecified, so only the underline is applied. A
 * colors object leaves unspecified any state whose own color is null.
 */
internal fun SumUpTextLinkColors?.toTextLinkStyles(): TextLinkStyles {
    return TextLinkStyles(
        style = SpanStyle(
            color = this?.color ?: Color.Unspecified,
            textDecoration = TextDecoration.Underline,
        ),
        focusedStyle = SpanStyle(
            color = this?.focusedColor ?: Color.Unspecified,
            textDecoration = TextDecoration.Underline,
        ),
        hoveredStyle = SpanStyle(
            color = this?.hoveredColor ?: Color.Unspecified,
            textDecoration = TextDecoration.Underline,
        ),
        pressedStyle = SpanStyle(
            color = this?.pressedColor ?: Color.Unspecified,
            textDecoration = TextDecoration.Underline,
        ),
    )
}
