package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Custom [PopupPositionProvider] for Rich Tooltips that positions the popup
 * relative to the anchor based on [preferredPosition].
 *
 * Supports automatic fallback (flip) when the preferred position doesn't fit:
 * - for vertical positions (Top/Bottom), try the other vertical position
 * - for horizontal positions (Start/End), try the opposite horizontal side, then below
 *
 * Offsets are clamped within [screenMarginPx] so the tooltip
 * stays within screen bounds.
 *
 * The resolved (post-flip) position and bounds are exposed as [resolvedPosition],
 * [lastAnchorBounds], [lastPopupOffset], and [lastPopupSize].
 */
internal class RichTooltipPositionProvider(
    private val preferredPosition: SumUpRichTooltipPosition,
    private val spacingPx: Int,
    private val screenMarginPx: Int = 0,
) : PopupPositionProvider {

    /**
     * neverEqualPolicy makes every write notify readers, even when the value equals the previous
     * one, so each positioning pass is observed.
     */
    var lastAnchorBounds by mutableStateOf(IntRect.Zero, neverEqualPolicy())
        private set

    var lastPopupOffset by mutableStateOf(IntOffset.Zero, neverEqualPolicy())
        private set

    var lastPopupSize by mutableStateOf(IntSize.Zero, neverEqualPolicy())
        private set

    /**
     * Starts at the preferred position. startPosition and endPosition read it on the next call, so
     * an earlier vertical result carries over while the anchor stays where it was.
     */
    var resolvedPosition by mutableStateOf(preferredPosition, neverEqualPolicy())
        private set

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Each helper returns the offset together with the side actually used after any flip.
        val (offset, position) = when (preferredPosition) {
            SumUpRichTooltipPosition.Top -> abovePosition(anchorBounds, popupContentSize, windowSize)
            SumUpRichTooltipPosition.Bottom -> belowPosition(anchorBounds, popupContentSize, windowSize)
            SumUpRichTooltipPosition.Start -> startPosition(layoutDirection, anchorBounds, popupContentSize, windowSize)
            SumUpRichTooltipPosition.End -> endPosition(layoutDirection, anchorBounds, popupContentSize, windowSize)
        }
        // Recorded after the offset is computed, so the exposed state always matches the returned
        // offset.
        lastAnchorBounds = anchorBounds
        lastPopupOffset = offset
        lastPopupSize = popupContentSize
        resolvedPosition = position
        return offset
    }

    // Above with automatic flipping to Bottom when it won't fit vertically.
    private fun abovePosition(
        anchor: IntRect,
        popup: IntSize,
        window: IntSize,
    ): Pair<IntOffset, SumUpRichTooltipPosition> {
        // Centred on the anchor, e.g. left 100, width 40, popup 120 gives 100 + (40 - 120) / 2 =
        // 60, then clamped into the margins.
        val x = clampHorizontal(
            anchor.left + (anchor.width - popup.width) / 2,
            popup.width,
            window.width,
        )
        // E.g. anchor top 100, popup height 100, spacing 8 and margin 16 give y = -8, which is
        // under the margin, so the popup goes below the anchor instead.
        val y = anchor.top - popup.height - spacingPx
        return if (y < screenMarginPx) {
            IntOffset(x, anchor.bottom + spacingPx) to SumUpRichTooltipPosition.Bottom
        } else {
            IntOffset(x, y) to SumUpRichTooltipPosition.Top
        }
    }

    // Below with automatic flipping to Top when it won't fit vertically
    private fun belowPosition(
        anchor: IntRect,
        popup: IntSize,
        window: IntSize,
    ): Pair<IntOffset, SumUpRichTooltipPosition> {
        val x = clampHorizontal(
            anchor.left + (anchor.width - popup.width) / 2,
            popup.width,
            window.width,
        )
        val y = anchor.bottom + spacingPx
        // The bottom edge is checked against the window height minus the margin; on overflow the
        // popup moves above the anchor.
        return if (y + popup.height > window.height - screenMarginPx) {
            IntOffset(x, anchor.top - popup.height - spacingPx) to SumUpRichTooltipPosition.Top
        } else {
            IntOffset(x, y) to SumUpRichTooltipPosition.Bottom
        }
    }

    // Start (left in LTR / right in RTL): prefer horizontal side,
    // flip to below (until the vertical preference is established) when it won't fit.
    private fun startPosition(
        ld: LayoutDirection,
        anchor: IntRect,
        popup: IntSize,
        window: IntSize,
    ): Pair<IntOffset, SumUpRichTooltipPosition> {
        // When the previous call settled on a vertical position for this same anchor, the side
        // placement is skipped and the popup goes below; a moved anchor tries the side again.
        if (resolvedPosition.isVertical() && anchor == lastAnchorBounds) return belowPosition(anchor, popup, window)
        val (offset, overflow) = if (ld == LayoutDirection.Ltr) {
            leftPosition(anchor, popup, window)
        } else {
            rightPosition(anchor, popup, window)
        }
        // Overflow means the helper already moved the offset to the opposite side; that side is
        // kept only if it fits fully inside the margins.
        if (!overflow) return offset to SumUpRichTooltipPosition.Start
        return if (fitsHorizontally(offset.x, popup.width, window.width)) {
            offset to SumUpRichTooltipPosition.End
        } else {
            belowPosition(anchor, popup, window)
        }
    }

    // End (right in LTR / left in RTL): prefer horizontal side,
    // flip to below (until the vertical preference is established) when it won't fit.
    private fun endPosition(
        ld: LayoutDirection,
        anchor: IntRect,
        popup: IntSize,
        window: IntSize,
    ): Pair<IntOffset, SumUpRichTooltipPosition> {
        if (resolvedPosition.isVertical() && anchor == lastAnchorBounds) return belowPosition(anchor, popup, window)
        val (offset, overflow) = if (ld == LayoutDirection.Ltr) {
            rightPosition(anchor, popup, window)
        } else {
            leftPosition(anchor, popup, window)
        }
        if (!overflow) return offset to SumUpRichTooltipPosition.End
        return if (fitsHorizontally(offset.x, popup.width, window.width)) {
            offset to SumUpRichTooltipPosition.Start
        } else {
            belowPosition(anchor, popup, window)
        }
    }

    // Right with automatic flipping to left when it won't fit
    private fun rightPosition(
        anchor: IntRect,
        popup: IntSize,
        window: IntSize,
    ): Pair<IntOffset, Boolean> {
        val x = anchor.right + spacingPx
        val y = clampVertical(
            anchor.top + (anchor.height - popup.height) / 2,
            popup.height,
            window.height,
        )
        // The true flag tells the caller the offset is on the flipped side, not the requested one.
        return if (x + popup.width > window.width - screenMarginPx) {
            IntOffset(anchor.left - popup.width - spacingPx, y) to true
        } else {
            IntOffset(x, y) to false
        }
    }

    // Left with automatic flipping to right when it won't fit
    private fun leftPosition(
        anchor: IntRect,
        popup: IntSize,
        window: IntSize,
    ): Pair<IntOffset, Boolean> {
        val x = anchor.left - popup.width - spacingPx
        val y = clampVertical(
            anchor.top + (anchor.height - popup.height) / 2,
            popup.height,
            window.height,
        )
        return if (x < screenMarginPx) {
            IntOffset(anchor.right + spacingPx, y) to true
        } else {
            IntOffset(x, y) to false
        }
    }

    private fun clampHorizontal(x: Int, popupWidth: Int, windowWidth: Int): Int {
        val minX = screenMarginPx
        // coerceAtLeast keeps maxX at or above minX, so coerceIn does not throw when the popup is
        // wider than the inset area; e.g. window 400, popup 500, margin 16 pins x to 16.
        val maxX = (windowWidth - popupWidth - screenMarginPx).coerceAtLeast(minX)
        return x.coerceIn(minX, maxX)
    }

    private fun clampVertical(y: Int, popupHeight: Int, windowHeight: Int): Int {
        val minY = screenMarginPx
        // Same bounds as clampHorizontal, applied to heights.
        val maxY = (windowHeight - popupHeight - screenMarginPx).coerceAtLeast(minY)
        return y.coerceIn(minY, maxY)
    }

    // Strict: the popup must fit inside the margin-inset area.
    private fun fitsHorizontally(x: Int, popupWidth: Int, windowWidth: Int): Boolean =
        x >= screenMarginPx && x + popupWidth <= windowWidth - screenMarginPx
}
