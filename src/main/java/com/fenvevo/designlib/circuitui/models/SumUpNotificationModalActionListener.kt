package com.fenvevo.designlib.circuitui.models

/** Called when a button of a notification modal is tapped. */
fun interface SumUpNotificationModalActionListener {
    fun onAction()
}
