/*
 * Declares location access: checking whether location services are on, reading a recent, latest or
 * last known fix, and starting or ending scanning. The status check and the last-known lookup
 * answer through the nested listeners.
 */
package com.fenvevo.core.system.location

import android.app.Activity
import android.location.Location

interface LocationManager {
    fun areLocationServicesEnabled(locationStatusListener: LocationStatusListener?, activity: Activity?)

    fun hasRecentLocation(): Boolean

    fun getLatestLocation(): Location?

    fun requestLocationUpdates()

    fun getLastKnownLocation(locationAvailableListener: LocationAvailableListener)

    fun startLocationScanning(isMandatory: Boolean)

    fun endLocationScanning()

    /**
     * This is a fun interface, so Kotlin callers may pass a lambda.
     */
    fun interface LocationStatusListener {
        fun onStatus(enabled: Boolean, showCustomDialog: Boolean)
    }

    interface LocationAvailableListener {
        fun onLocationSuccess(location: Location?)

        fun onLocationFailure(message: String?)
    }
}
