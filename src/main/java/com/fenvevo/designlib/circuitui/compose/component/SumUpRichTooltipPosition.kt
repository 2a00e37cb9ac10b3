/*
 * Enumerates the four placement sides available to a rich tooltip.
 */
package com.fenvevo.designlib.circuitui.compose.component

enum class SumUpRichTooltipPosition {
    Top, Bottom, Start, End
}
