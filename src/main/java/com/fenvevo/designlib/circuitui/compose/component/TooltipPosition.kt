/*
 * Lists the two tooltip placements, both on the end side, top or bottom.
 */
package com.fenvevo.designlib.circuitui.compose.component

public enum class TooltipPosition {
    TOP_END,
    BOTTOM_END
}
