package com.fenvevo.designlib.circuitui.components

private const val BADGE_TAG = "badge"

/**
 * For example, 5 gives "5", 100 gives "99+", and -1 gives null.
 */
internal fun Int.toBadgeString(): CharSequence? {
    if (this < 0) {
        // A counter should not be displayed when it's negative.
        return null
    }
    // The counter is limited to two digits,
    // anything larger is replaced with the max.
    return if (this > 99) "99+" else toString()
}
