package com.fenvevo.txresult.util

import android.app.Activity
import android.view.WindowManager

/**
 * The result screens keep their buttons above the soft keyboard.
 */
internal fun Activity.adjustLayout() {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
