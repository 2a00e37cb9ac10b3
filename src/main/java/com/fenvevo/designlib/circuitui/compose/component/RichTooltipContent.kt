/*
 * Renders the inside of a rich tooltip popup. The content (an optional icon, title, close button
 * and caller content around the body text) sits in a shadowed surface, with a triangular caret
 * pointing at the anchor. TooltipPopupContent reads the resolved side from the position provider,
 * along with the last anchor bounds, popup offset and popup size. It computes where along the
 * facing edge the caret belongs, then stacks surface and caret in a Column or Row whose child
 * order puts the caret on the anchor's side. The caret offset therefore relies on the provider
 * having already measured and placed the popup; until then the caret sits at the start of the
 * edge.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpHeadlineText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize

import kotlin.ranges.coerceIn

/**
 * CaretWidth is the length of the caret's base along the tooltip edge and CaretHeight is how far
 * it sticks out. CaretTriangle swaps them for Left and Right carets so the base always runs along
 * the edge.
 */
internal val CaretWidth = CircuitUi.Spaces.mega
internal val CaretHeight = CircuitUi.Spaces.byte
/**
 * Distance kept between the caret and either end of the tooltip edge, so the caret stays clear of
 * the rounded corners.
 */
private val CaretCornerMargin = CircuitUi.Spaces.kilo
internal val TooltipAnchorSpacing = CircuitUi.Spaces.bit
internal val TooltipScreenMargin = CircuitUi.Spaces.mega
private val TooltipMinHeight = CircuitUi.Spaces.giga
private val TooltipMinWidth = CircuitUi.Spaces.peta
private val TooltipMaxWidth = 320.dp
private val TooltipShadowElevation = 3.dp

/**
 * Shared size limits for every tooltip surface. Only width is capped, so long bodies wrap and grow
 * in height without a limit.
 */
private val sizeConstraints =
    Modifier.sizeIn(
        minWidth = TooltipMinWidth,
        minHeight = TooltipMinHeight,
        maxWidth = TooltipMaxWidth,
    )

/**
 * Lays out the tooltip's inner content: a column with the icon/title header, the body text and
 * optional caller content, plus a close icon overlaid at the Box's top-end corner.
 */
@Composable
internal fun TooltipBody(
    body: String,
    title: String?,
    icon: Int?,
    showCloseIcon: Boolean,
    onDismiss: () -> Unit,
    customBottomContent: (@Composable ColumnScope.() -> Unit)?,
) {
    // Reserves room at the end of the text when the close icon is shown. The icon is drawn over
    // the Box's top-end corner, not laid out beside the text, so without this the text would run
    // under it.
    val bodyEndPadding = remember(showCloseIcon) { if (showCloseIcon) CircuitUi.Spaces.tera else 0.dp }
    Box(modifier = Modifier.padding(CircuitUi.Spaces.mega)) {
        Column(
            verticalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.kilo),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.padding(end = bodyEndPadding),
                verticalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.byte),
                horizontalAlignment = Alignment.Start,
            ) {
                // The header row is emitted only when there is an icon or a title, so a body-only
                // tooltip gets no empty row or extra spacing above the text.
                if (icon != null || title != null) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(CircuitUi.Spaces.byte),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (icon != null) {
                            Icon(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier.size(CircuitUi.Spaces.giga),
                            )
                        }
                        if (title != null) {
                            SumUpHeadlineText(title, size = SumUpTextSize.Headline.S)
                        }
                    }
                }
                SumUpBodyText(body, size = SumUpTextSize.Body.S)
            }
            // Caller content gets its own Column below the text, spaced by the outer column and
            // not affected by the close-icon end padding.
            if (customBottomContent != null) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = customBottomContent,
                )
            }
        }
        // Declared after the column so it draws on top of it; tapping it calls onDismiss.
        if (showCloseIcon) {
            Icon(
                painter = painterResource(R.drawable.sumup_ic_close_16),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(CircuitUi.Spaces.mega)
                        .align(Alignment.TopEnd)
                        .clickable(onClick = onDismiss),
            )
        }
    }
}

@Composable
internal fun TooltipPopupContent(
    positionProvider: RichTooltipPositionProvider,
    density: Density,
    content: @Composable () -> Unit,
) {
    val resolvedPosition = positionProvider.resolvedPosition
    val containerColor = CircuitUi.Colors.Backgrounds.strong
    val containerShape = CircuitUi.Shapes.medium
    val isPreview = LocalInspectionMode.current
    // The caret's extent along the edge is CaretWidth in every direction, so one pixel size serves
    // both vertical and horizontal positions.
    val caretSizePx = with(density) { CaretWidth.toPx() }
    val caretOffset =
        com.fenvevo.designlib.circuitui.compose.component.calculateCaretOffset(
            resolvedPosition, positionProvider.lastAnchorBounds,
            positionProvider.lastPopupOffset, positionProvider.lastPopupSize, caretSizePx, density,
        )

    // Inspection mode has no real anchor bounds, so previews center the caret and drop the
    // computed offset.
    val alignment = if (isPreview) Alignment.CenterHorizontally else Alignment.Start
    val verticalAlignment = if (isPreview) Alignment.CenterVertically else Alignment.Top
    // The value is in pixels; CaretTriangle converts it to dp with the current density.
    val caretOffsetDp = if (isPreview) 0f else caretOffset

    // Child order sets the caret side. For Top the caret follows the surface and points down
    // toward the anchor; for Bottom it comes first and points up. Start and End do the same in a
    // Row. Any other resolved position renders nothing.
    when (resolvedPosition) {
        SumUpRichTooltipPosition.Top -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = alignment,
            ) {
                TooltipSurface(containerShape, containerColor, content)
                // Top and Bottom shift the caret along x only; Start and End pass the offset as y
                // instead.
                CaretTriangle(CaretDirection.Down, containerColor, caretOffsetDp, 0f)
            }
        }

        SumUpRichTooltipPosition.Bottom -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = alignment,
            ) {
                CaretTriangle(CaretDirection.Up, containerColor, caretOffsetDp, 0f)
                TooltipSurface(containerShape, containerColor, content)
            }
        }

        SumUpRichTooltipPosition.Start -> {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = verticalAlignment,
            ) {
                TooltipSurface(containerShape, containerColor, content)
                CaretTriangle(CaretDirection.Right, containerColor, 0f, caretOffsetDp)
            }
        }

        SumUpRichTooltipPosition.End -> {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = verticalAlignment,
            ) {
                CaretTriangle(CaretDirection.Left, containerColor, 0f, caretOffsetDp)
                TooltipSurface(containerShape, containerColor, content)
            }
        }

        else -> {}
    }
}

@Composable
private fun TooltipSurface(
    shape: Shape,
    containerColor: androidx.compose.ui.graphics.Color,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = sizeConstraints,
        shape = shape,
        color = containerColor,
        shadowElevation = TooltipShadowElevation,
        content = content,
    )
}

@Composable
private fun CaretTriangle(
    direction: CaretDirection,
    color: androidx.compose.ui.graphics.Color,
    offsetX: Float,
    offsetY: Float,
) {
    // Up and Down carets lie on a horizontal edge, so their base is CaretWidth wide; Left and
    // Right turn the same triangle vertical.
    val isHorizontal = direction == CaretDirection.Up || direction == CaretDirection.Down
    val caretSizeW = if (isHorizontal) CaretWidth else CaretHeight
    val caretSizeH = if (isHorizontal) CaretHeight else CaretWidth
    val density = LocalDensity.current
    // The offset moves the caret along the edge from the start of its parent. This is why the
    // parents align children to Start or Top outside previews.
    val modifier =
        Modifier
            .offset(x = with(density) { offsetX.toDp() }, y = with(density) { offsetY.toDp() })
            .width(caretSizeW)
            .height(caretSizeH)
    Canvas(modifier = modifier) {
        val w = size.width
        val h = size.height
        val triangle = Path()
        // Each path puts the apex at the middle of the side facing the anchor and the base along
        // the opposite side, touching the surface.
        when (direction) {
            CaretDirection.Up -> {
                triangle.moveTo(w / 2f, 0f)
                triangle.lineTo(w, h)
                triangle.lineTo(0f, h)
            }

            CaretDirection.Down -> {
                triangle.moveTo(0f, 0f)
                triangle.lineTo(w, 0f)
                triangle.lineTo(w / 2f, h)
            }

            CaretDirection.Left -> {
                triangle.moveTo(0f, h / 2f)
                triangle.lineTo(w, 0f)
                triangle.lineTo(w, h)
            }

            CaretDirection.Right -> {
                triangle.moveTo(0f, 0f)
                triangle.lineTo(w, h / 2f)
                triangle.lineTo(0f, h)
            }
        }
        triangle.close()
        drawPath(triangle, color)
    }
}

// Centers the caret on the anchor, keeping it clear of the popup's rounded corners.
private fun calculateCaretOffset(
    position: SumUpRichTooltipPosition,
    anchorBounds: IntRect,
    popupOffset: IntOffset,
    popupSize: IntSize,
    caretSizePx: Float,
    density: Density,
): Float {
    // A zero rectangle means no anchor bounds are known yet, so the caret stays at the start of
    // the edge. Otherwise the anchor's center is moved into popup-local coordinates, the caret is
    // centered on it, and the result is clamped between the corner margin and the far end minus
    // caret and margin. Example with a 32px caret and 24px margin: an anchor from x 100 to 140 has
    // center 120. With popup offset x 60 that is 60 relative, so the caret starts at 44, inside 24
    // to 244 for a 300px-wide popup. coerceIn needs the edge to be at least the caret plus both
    // margins long, or it throws.
    if (anchorBounds == IntRect.Zero) return 0f
    val cornerMarginPx = with(density) { CaretCornerMargin.toPx() }
    return if (position.isVertical()) {
        val anchorCenterX = (anchorBounds.left + anchorBounds.right) / 2f
        val relativeX = anchorCenterX - popupOffset.x
        val caretStart = (relativeX - caretSizePx / 2f).coerceIn(
            cornerMarginPx,
            popupSize.width - caretSizePx - cornerMarginPx,
        )
        caretStart
    } else {
        // Start and End positions apply the same centering and clamping along y, bounded by the
        // popup height.
        val anchorCenterY = (anchorBounds.top + anchorBounds.bottom) / 2f
        val relativeY = anchorCenterY - popupOffset.y
        (relativeY - caretSizePx / 2f).coerceIn(
            cornerMarginPx,
            popupSize.height - caretSizePx - cornerMarginPx,
        )
    }
}
