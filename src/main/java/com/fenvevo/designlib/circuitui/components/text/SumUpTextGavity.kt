package com.fenvevo.designlib.circuitui.components.text

import android.view.Gravity
import androidx.compose.ui.text.style.TextAlign

/**
 * Converts a gravity value (int) to a text alignment value
 * @return the text alignment value
 */
public fun Int.toTextAlignment(): TextAlign {
    // Order matters: START and END contain the LEFT and RIGHT bits, which contain
    // CENTER_HORIZONTAL. For example, END (0x00800005) gives End, not Right.
    return when {
        (this and Gravity.START) == Gravity.START -> TextAlign.Start
        (this and Gravity.END) == Gravity.END -> TextAlign.End
        (this and Gravity.LEFT) == Gravity.LEFT -> TextAlign.Left
        (this and Gravity.RIGHT) == Gravity.RIGHT -> TextAlign.Right
        (this and Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL -> TextAlign.Center
        (this and Gravity.CENTER) == Gravity.CENTER -> TextAlign.Center
        else -> TextAlign.Start
    }
}
