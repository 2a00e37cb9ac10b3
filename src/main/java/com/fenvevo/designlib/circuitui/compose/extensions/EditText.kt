/*
 * Focuses an EditText and asks the input method manager to show the soft keyboard for it.
 */
package com.fenvevo.designlib.circuitui.compose.extensions

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

@Suppress("unused")
public fun EditText.showKeyboard() {
    // Posting defers both steps to a later pass of the view's message queue.
    post {
        requestFocus()
        context.getSystemService(InputMethodManager::class.java)?.showSoftInput(
            this,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
