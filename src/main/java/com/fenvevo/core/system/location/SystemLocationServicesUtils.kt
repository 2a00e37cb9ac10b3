/*
 * Static wrappers over Android LocationManager provider queries: all providers, or only the
 * enabled ones through getProviders(true).
 */
package com.fenvevo.core.system.location

object SystemLocationServicesUtils {
    @JvmStatic
    fun getAllProviders(locationManager: android.location.LocationManager): List<String> =
        locationManager.allProviders

    @JvmStatic
    fun getEnabledProviders(locationManager: android.location.LocationManager): List<String> =
        locationManager.getProviders(true)
}
