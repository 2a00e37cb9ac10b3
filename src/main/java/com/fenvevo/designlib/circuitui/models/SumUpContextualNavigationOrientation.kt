/*
 * The two layout directions for contextual navigation: horizontal or vertical.
 */
package com.fenvevo.designlib.circuitui.models

enum class SumUpContextualNavigationOrientation {
    HORIZONTAL,
    VERTICAL,
}
