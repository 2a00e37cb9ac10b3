/*
 * Adds an item only when the condition is true, and creator runs only in that case.
 */
package com.fenvevo.base.common.util

inline fun <T> MutableList<T>.addItemIf(condition: Boolean, creator: () -> T) {
    if (condition) {
        add(creator())
    }
}
