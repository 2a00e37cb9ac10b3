package com.fenvevo.designlib.circuitui.models

/**
 * A PAIR orientation is the default one in which the header is displayed on top of the content body, whereas
 * the PAIR_INVERTED header is displayed below the content body.
 */
enum class SumUpMultilineContentStyle(internal val attributeValue: Int) {
    /**
     * These values are each style's attributeValue, so they must stay distinct.
     */
    PAIR(0),
    PAIR_INVERTED(1),
}
