package com.fenvevo.base.analytics.observability.modifiers

import android.os.Build

/**
 * The hardware serial; without the phone-state permission Android refuses it, and
 * [Build.UNKNOWN] is returned.
 */
internal fun getDeviceSerial(): String =
    try {
        Build.getSerial()
    } catch (e: SecurityException) {
        Build.UNKNOWN
    }
