package com.fenvevo.designlib.circuitui.models

/** The look of a notification toast; each entry has its own tokens in the toast composable. */
enum class SumUpNotificationToastStyle {
    Confirm,
    Neutral,
    Notify,
    Alert,
    NotifyOnStrong,
    AlertOnStrong,
}
