package com.fenvevo.designlib.circuitui.components

import android.view.View

/** Told when the leading or trailing icon of a text field is tapped. */
interface IconClickedListener {
    fun onIconClicked(v: View)
}
