/*
 * Implements LocationManager by forwarding every call to a delegate that is chosen once, on first
 * use, and kept for the life of the object. If the Google location classes load and Play Services
 * reports SUCCESS, the delegate is a GoogleLocationServicesManager built from the fused provider
 * client, the settings client, the system location manager and the health tracker. Otherwise it is
 * an AndroidLocationManager built from the system manager and the config. ConfigProvider and the
 * health tracker are Dagger Lazy, so only the branch that is taken resolves its dependency.
 */
package com.fenvevo.core.system.location

import android.app.Activity
import android.content.Context
import android.location.Location
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.fenvevo.android.logging.Log
import com.fenvevo.core.system.config.ConfigProvider
import dagger.Lazy
import javax.inject.Inject

internal class ProxyLocationManager @Inject constructor(
    private val context: Context,
    private val configProvider: Lazy<ConfigProvider>,
    private val locationServicesHealthTracker: Lazy<LocationServicesHealthTracker>,
) : LocationManager {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * delegate, and the availability check runs only once.
     */
    private val delegate by lazy { createLocationManager() }

    private fun createLocationManager(): LocationManager {
        val systemLocationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager

        return if (isGoogleServicesLocationAvailable()) {
            Log.d("google location API available")
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            val locationClient = LocationServices.getSettingsClient(context)
            GoogleLocationServicesManager(
                locationClient,
                fusedLocationClient,
                systemLocationManager,
                locationServicesHealthTracker.get(),
            )
        } else {
            Log.d("google location API not available, falling back to Android location api")
            AndroidLocationManager(systemLocationManager, configProvider.get())
        }
    }

    /**
     * The class-loading probe comes first so that && short-circuits, and GoogleApiAvailability is
     * never queried when the library is absent. Any result other than SUCCESS, such as an outdated
     * Play Services, falls back to Android.
     */
    private fun isGoogleServicesLocationAvailable(): Boolean =
        LocationHelper.hasGoogleLocationServicesAPI() &&
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    override fun areLocationServicesEnabled(
        locationStatusListener: LocationManager.LocationStatusListener?,
        activity: Activity?,
    ) = delegate.areLocationServicesEnabled(locationStatusListener, activity)

    override fun hasRecentLocation(): Boolean = delegate.hasRecentLocation()

    override fun getLatestLocation(): Location? = delegate.getLatestLocation()

    override fun requestLocationUpdates() = delegate.requestLocationUpdates()

    override fun getLastKnownLocation(
        locationAvailableListener: LocationManager.LocationAvailableListener,
    ) = delegate.getLastKnownLocation(locationAvailableListener)

    override fun startLocationScanning(isMandatory: Boolean) = delegate.startLocationScanning(isMandatory)

    override fun endLocationScanning() = delegate.endLocationScanning()
}
