/*
 * Wraps a Compose SpanStyle in an inline value class. Its public constructors take either a
 * Compose Color or an Android color int, plus an optional decoration and type scale. The internal
 * unbox gives the SpanStyle back to code in this module.
 */
package com.fenvevo.designlib.circuitui.components.text.model

import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.TextUnit

import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration

@JvmInline
public value class SumUpSpanStyle private constructor(
    @Suppress("unused")
    internal val style: SpanStyle
) {

    /**
     * fontSize is always Unspecified, so the type scale adds only its weight and never a size.
     */
    public constructor(
        color: Color = Color.Unspecified,
        decoration: SumUpTextDecoration? = null,
        typeScale: SumUpTypeScale? = null,
    ) : this(
        SpanStyle(
            fontSize = TextUnit.Unspecified,
            color = color,
            fontStyle = decoration?.fontStyle,
            fontWeight = typeScale?.weight?.fontWeight,
            textDecoration = decoration?.textDecoration,
        )
    )

    // A color value of 0 is treated as unspecified.
    public constructor(
        @ColorInt color: Int? = null,
        decoration: SumUpTextDecoration? = null,
        typeScale: SumUpTypeScale? = null,
    ) : this(
        SpanStyle(
            color = if (color == null || color == 0) {
                // Because 0 is transparent black in ARGB, that exact color can only be set through
                // the Color constructor.
                Color.Unspecified
            } else {
                Color(color)
            },
            fontSize = TextUnit.Unspecified,
            fontStyle = decoration?.fontStyle,
            fontWeight = typeScale?.weight?.fontWeight,
            textDecoration = decoration?.textDecoration
        )
    )
}

internal fun SumUpSpanStyle.unbox(): SpanStyle = style
