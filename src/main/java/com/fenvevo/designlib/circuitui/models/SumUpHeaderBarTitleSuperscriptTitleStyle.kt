/*
 * Two superscript title styles, numbered 0 and 1.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes

enum class SumUpHeaderBarTitleSuperscriptTitleStyle(@AttrRes internal val attributeValue: Int) {
    Normal(0),
    Swapped(1),
    ;

    companion object {
        /**
         * Cached once, because values() returns a new array copy on every call.
         */
        val values = SumUpHeaderBarTitleSuperscriptTitleStyle.values()
    }
}
