/*
 * Helpers for EditText: null-safe text, a length cap, suppressing the soft keyboard, and placing
 * the caret or focus.
 */
package com.fenvevo.core.ui.extensions

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

val Editable?.text: String
    get() {
        return this?.toString() ?: ""
    }

fun EditText.maxLength(maxLength: Int) {
    require(maxLength >= 1) {
        "The maxLength parameter cannot be less than 1"
    }

    // Replaces every filter already set on the field, not just adds one.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

@SuppressLint("ClickableViewAccessibility")
fun EditText.preventSoftInputKeyboardFromShowingUp() {
    this.setOnTouchListener { _, event ->
        val original = inputType
        // While inputType is TYPE_NULL the touch still moves the cursor but opens no keyboard. The
        // original type is then restored, and returning true consumes the event.
        inputType = InputType.TYPE_NULL
        onTouchEvent(event)
        inputType = original
        true
    }
}

fun EditText.setTextAndSelectEnd(text: CharSequence) {
    setText(text)
    setSelection(text.length)
}

fun EditText.showKeyboard() {
    // Posting waits until the view is attached, so focus and showSoftInput can take effect.
    post {
        requestFocus()
        val inputManager = context.getSystemService(InputMethodManager::class.java)
        inputManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
