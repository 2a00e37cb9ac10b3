/*
 * Two row composables draw a one-style headline title inside a header bar, one for the top row and
 * one for the bottom row. The top-row variant saves its own placed bounds and its parent's width
 * in remembered state, then reads that state while laying out the text. On medium or expanded
 * windows it uses them to shift the text toward the centre of the whole bar. Both variants take a
 * weighted share of the row, fade through a graphics-layer alpha, cut overflow with an ellipsis
 * and can hide their semantics.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.fenvevo.designlib.circuitui.components.text.compose.SumUpHeadlineText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.utils.window.currentWindowSize
import com.fenvevo.designlib.circuitui.utils.window.WindowWidthSize

@Composable
internal fun RowScope.SumUpHeaderBarTopRowTitle(
    text: String,
    textColor: Color,
    textAlpha: Float,
    textSize: SumUpTextSize.Headline,
    hideSemantics: Boolean = false,
) {
    val windowWidthSize = currentWindowSize().windowWidthSize

    // Both start empty, so the first layout pass computes a negative offset and places the text at
    // the start. Once onPlaced writes real values, the layout block that reads them runs again.
    var leftItemBounds by remember { mutableStateOf(Rect.Zero) }
    var headerWidth by remember { mutableStateOf(0) }

    val titleModifier = Modifier
        .padding(
            vertical = CircuitUi.Spaces.kilo,
        )
        .weight(1f, fill = true)
        .wrapContentHeight()
        .onPlaced {
            leftItemBounds = it.boundsInParent()
            @Suppress("DEPRECATION")
            headerWidth = it.parentLayoutCoordinates?.size?.width ?: leftItemBounds.right.toInt()
        }

    Box(
        modifier = titleModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        val animationModifier = Modifier
            .wrapContentHeight()
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                val offsetForInRangeValue = when (windowWidthSize) {
                    // on wider windows the title is centered in the whole bar, as long as it still fits in its own bounds
                    WindowWidthSize.MEDIUM, WindowWidthSize.EXPANDED -> {
                        // Worked example: headerWidth 400, text width 100 and slot left edge 60
                        // give (400 - 100) / 2 - 60 = 90. The halving is integer division, and
                        // subtracting the Float edge makes the result a Float, which toInt
                        // truncates.
                        val requestedOffset =
                            ((headerWidth - placeable.width) / 2 - leftItemBounds.left).toInt()
                        // The offset is kept only if the shifted text still ends inside the slot.
                        // In the example, a slot 280 wide gives 90 + 100 < 280, so the offset of
                        // 90 is used.
                        if (requestedOffset >= 0 && requestedOffset + placeable.width < leftItemBounds.width) {
                            requestedOffset
                        } else {
                            0
                        }
                    }

                    // otherwise the title stays at the start of its bounds
                    else -> 0
                }
                // The reported size is the unshifted text size, so the offset moves the drawn text
                // without changing how much space the title claims.
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(offsetForInRangeValue, 0)
                }
            }
            .graphicsLayer(alpha = textAlpha)

        SumUpHeadlineText(
            modifier = animationModifier.then(
                if (hideSemantics) {
                    // An empty clearAndSetSemantics block removes the title's text and any child
                    // semantics from the accessibility tree.
                    Modifier.clearAndSetSemantics { }
                } else {
                    Modifier
                },
            ),
            text = text,
            color = textColor,
            size = textSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
internal fun RowScope.SumUpHeaderBarBottomRowTitle(
    text: String,
    textColor: Color,
    textAlpha: Float,
    textAlign: TextAlign,
    hideSemantics: Boolean = false,
    maxLines: Int = 1,
) {
    // Unlike the top row, the padding and text size come from the defaults, and the caller
    // controls the alignment and the number of lines.
    SumUpHeadlineText(
        modifier = Modifier
            .padding(paddingValues = SumUpHeaderBarDefaults.bottomRowTitlePaddingValues)
            .weight(1f, fill = true)
            .graphicsLayer(alpha = textAlpha)
            .then(
                if (hideSemantics) {
                    Modifier.clearAndSetSemantics { }
                } else {
                    Modifier
                },
            ),
        text = text,
        color = textColor,
        size = SumUpHeaderBarDefaults.bottomRowTitleTextSize,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
