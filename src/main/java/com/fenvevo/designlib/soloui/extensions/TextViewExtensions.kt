/*
 * Sets a TextView's text, logging an error above 20 characters.
 */
package com.fenvevo.designlib.soloui.extensions

import android.widget.TextView
import com.fenvevo.android.logging.Log

fun TextView.text(text: String?) {
    if (text?.length ?: 0 > 20) {
        Log.e("Button cannot exceed 20 characters")
    }
    // Over-long text is still set.
    setText(text)
}
