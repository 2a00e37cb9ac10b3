/*
 * Applies a test tag only when the tag is non-blank; a null or blank tag returns the modifier
 * unchanged.
 */
package com.fenvevo.designlib.circuitui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

fun Modifier.testId(tag: String?): Modifier {
    return if (tag.isNullOrBlank()) {
        this
    } else {
        this.testTag(tag)
    }
}
