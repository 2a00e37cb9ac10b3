package com.fenvevo.designlib.circuitui.models

/**
 * The gravity of arrow relative to tooltip.
 *
 * [TOP] the arrow is placed at top, when the tooltip is aligned to bottom.
 * [BOTTOM] the arrow is placed at bottom, when the tooltip is aligned to top.
 * [LEFT] the arrow is placed at left, when the tooltip is aligned to right.
 * [RIGHT] the arrow is placed at right, when the tooltip is aligned to left.
 */
enum class SumUpTooltipArrowPosition {
    /**
     * The first word names the tooltip side that holds the arrow, and the second names the arrow's
     * place along that side.
     */
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT,
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM
}
