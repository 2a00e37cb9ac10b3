/*
 * The two contextual navigation looks: normal, or icons only.
 */
package com.fenvevo.designlib.circuitui.models

enum class SumUpContextualNavigationStyle {
    NORMAL,
    ICONS_ONLY,
}
