/*
 * Provides Modifier extensions for button styling: an optional rounded background, an optional
 * border, a focus ring and a minimum size. Each one appends to the receiver with then and adds an
 * empty Modifier when its input asks for nothing, such as a null color or an unfocused state, so
 * callers can chain them all every time. The focus ring and the tertiary minimum size build their
 * lambdas inside remember, keyed on the values they capture. Each lambda is therefore reused
 * across recompositions until one of those values changes. Because they call remember, these
 * extensions must run inside composition.
 */
package com.fenvevo.designlib.circuitui.components.button.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonProminence
import com.fenvevo.designlib.circuitui.components.button.SumUpButtonSize
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import kotlin.math.roundToInt

@Composable
internal fun Modifier.background(
    color: Color?,
    cornerRadius: Dp
): Modifier {
    // A null color adds the bare Modifier, which leaves the chain unchanged.
    return this.then(
        color?.let { color ->
            Modifier.background(color, shape = RoundedCornerShape(cornerRadius))
        } ?: Modifier
    )
}

@Composable
internal fun Modifier.border(
    color: Color?,
    cornerRadius: Dp
): Modifier {
    // The width is fixed to CircuitUi.BorderWidth.kilo, so only the color and the corner radius
    // vary per call.
    return this.then(
        if (color == null) Modifier else Modifier.border(
            width = CircuitUi.BorderWidth.kilo,
            brush = SolidColor(color),
            shape = RoundedCornerShape(cornerRadius)
        )
    )
}

@Composable
internal fun Modifier.focusIndicator(
    focused: Boolean,
    size: SumUpButtonSize,
    prominence: SumUpButtonProminence
): Modifier {
    return this.then(
        if (!focused) Modifier else {
            // The offset insets the ring on every side, because the rect size subtracts it twice
            // per axis. For example, a 100x40 px box with an offset of (4,4) gives a 92x32 rect
            // drawn at (4,4).
            val focusBorderOffset = prominence.getFocusBorderOffset()
            val focusBorderColor = prominence.getFocusBorderColor()
            val focusBorderWidth = CircuitUi.BorderWidth.mega
            val focusBorderRadius = size.focusIndicatorCornerRadius
            // Inside the lambda, this.size is the DrawScope's size and not the size parameter. The
            // remember keys match the captured values, so the lambda never draws stale values.
            val onDraw: DrawScope.() -> Unit = remember(
                focusBorderOffset,
                focusBorderWidth,
                focusBorderRadius,
                focusBorderColor
            ) {
                {
                    // toPx runs at draw time, so the stroke width and the radius follow the
                    // current density.
                    drawRoundRect(
                        color = focusBorderColor,
                        topLeft = focusBorderOffset,
                        size = Size(
                            width = this.size.width - (focusBorderOffset.x * 2F),
                            height = this.size.height - (focusBorderOffset.y * 2F)
                        ),
                        style = Stroke(width = focusBorderWidth.toPx()),
                        cornerRadius = CornerRadius(focusBorderRadius.toPx())
                    )
                }
            }
            // drawBehind paints before the content, so the ring sits underneath the button's
            // content.
            Modifier.drawBehind(onDraw)
        }
    )
}

@Composable
internal fun Modifier.minSize(
    size: SumUpButtonSize,
    prominence: SumUpButtonProminence,
    applyMinWidth: Boolean = true,
    applyMinHeight: Boolean = true
): Modifier {
    return this.then(
        when (prominence) {
            // defaultMinSize only applies when the incoming minimum constraint leaves room for it.
            // Dp.Unspecified leaves that axis unconstrained.
            SumUpButtonProminence.Primary, SumUpButtonProminence.Secondary -> {
                Modifier.defaultMinSize(
                    minWidth = if (applyMinWidth) size.minSize.width else Dp.Unspecified,
                    minHeight = if (applyMinHeight) size.minSize.height else Dp.Unspecified
                )
            }

            // The tertiary branch measures the child with the incoming constraints, enlarges the
            // layout up to the minimum size and centers the child in it. Because when is used as
            // an expression here, any new prominence value needs a branch.
            SumUpButtonProminence.Tertiary -> {
                val measure: MeasureScope.(Measurable, Constraints) -> MeasureResult = remember(
                    applyMinWidth,
                    size,
                    applyMinHeight
                ) {
                    { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        var width = placeable.width
                        if (applyMinWidth) {
                            // toInt truncates the pixel value, so a minimum of 47.6 px becomes 47.
                            width = width.coerceAtLeast(size.minSize.width.toPx().toInt())
                        }
                        var height = placeable.height
                        if (applyMinHeight) {
                            height = height.coerceAtLeast(size.minSize.height.toPx().toInt())
                        }
                        // For example, a 60x20 px child with an 80x48 px minimum gives an 80x48
                        // layout, and the child is placed at (10,14).
                        layout(width, height) {
                            placeable.place(
                                x = ((width - placeable.width) / 2f).roundToInt(),
                                y = ((height - placeable.height) / 2f).roundToInt()
                            )
                        }
                    }
                }
                Modifier.layout(measure)
            }
        }
    )
}
