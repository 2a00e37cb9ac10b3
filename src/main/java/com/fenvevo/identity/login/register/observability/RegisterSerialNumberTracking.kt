/*
 * Sends a one-time analytics event carrying the device serial number, with a stored preference
 * flag making later calls return early. The serial is read fresh through a getter each time it is
 * needed, and the flag is set only after the event has been handed to the tracker.
 */
package com.fenvevo.identity.login.register.observability

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.login.preferences.IdentityPreferencesManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tracks the serial number of the device.
 */
@Singleton
class RegisterSerialNumberTracking @Inject constructor(
    private val analyticsTracker: Analytics,
    private val identityPreferencesManager: IdentityPreferencesManager,
) {

    companion object {
        const val EVENT_REGISTER_SERIAL_NUMBER = "register_serial_number"
        const val PARAM_SERIAL_NUMBER = "serial_number"
    }

    /**
     * Computed on every access rather than cached; if the platform refuses the read with a
     * SecurityException, a warning is logged and an empty string is returned so tracking still
     * goes ahead.
     */
    private val serialNumber: String
        get() {
            return try {
                @SuppressLint("HardwareIds", "MissingPermission")
                Build.getSerial()
            } catch (e: SecurityException) {
                Log.w("getSerial(): " + e.message + ")")
                ""
            }
        }

    /**
     * Track a unique serial number one time.
     */
    fun trackRegisterSerialNumber() {
        if (identityPreferencesManager.isRegisterSerialNumberBeenTracked) {
            // Tracked, ignore.
            return
        }

        val extras = Bundle().apply {
            putString(PARAM_SERIAL_NUMBER, serialNumber)
        }

        Log.v("trackRegisterSerialNumber() - $EVENT_REGISTER_SERIAL_NUMBER - $extras")
        analyticsTracker.trackEvent(EVENT_REGISTER_SERIAL_NUMBER, extras)

        identityPreferencesManager.isRegisterSerialNumberBeenTracked = true
    }
}
