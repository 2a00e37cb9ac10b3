/*
 * Drives the location proxy against Robolectric's shadow of the system LocationManager. Fixes are
 * injected with setLastKnownLocation and simulateLocation, and the listeners the proxy registers
 * are counted on the shadow. The proxy is built through its generated DI factory, with providers
 * for the context, the config and a health tracker on a stub analytics tracker. Last-known fixes
 * are served before scanning, delivered updates replace them, listener removal waits on the main
 * looper, and the status callback's result depends on the application id.
 */
package com.fenvevo.core.system.location

import android.content.Context
import android.location.Location
import com.fenvevo.core.system.config.AppConfigProvider
import com.fenvevo.core.system.config.BuildConfiguration
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.location.LocationManager as SystemLocationManager

@RunWith(RobolectricTestRunner::class)
class ProxyLocationManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val systemLocationManager = context.getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager

    /**
     * The application id is the only input that varies; the register id changes what the status
     * callback reports.
     */
    private fun proxy(applicationId: String = "com.example.pos"): LocationManager {
        val config = AppConfigProvider(BuildConfiguration(applicationId, "1.0", false, false, "production", false), context)
        return ProxyLocationManager_Factory.create(
            Provider { context },
            Provider { config },
            Provider { LocationServicesHealthTracker(AnalyticsTrackerStub()) },
        ).get()
    }

    /**
     * Only time and accuracy differ between fixes; the position is always the same.
     */
    private fun location(time: Long, accuracy: Float) = Location(SystemLocationManager.GPS_PROVIDER).apply {
        latitude = 52.52
        longitude = 13.40
        this.time = time
        this.accuracy = accuracy
    }

    @Test
    fun `the best fix of the device is handed out and updates replace it`() {
        val shadow = shadowOf(systemLocationManager)
        shadow.setProviderEnabled(SystemLocationManager.GPS_PROVIDER, true)
        val cached = location(time = 1_000, accuracy = 30f)
        shadow.setLastKnownLocation(SystemLocationManager.GPS_PROVIDER, cached)
        val manager = proxy()
        assertEquals(cached, manager.getLatestLocation())

        // Scanning registers a listener, without which simulateLocation would reach nothing.
        manager.startLocationScanning(isMandatory = true)
        val fresh = location(time = 500_000, accuracy = 10f)
        shadow.simulateLocation(fresh)
        // Clearing the last-known fix leaves the delivered update as the only place the newer fix
        // can come from.
        shadow.setLastKnownLocation(SystemLocationManager.GPS_PROVIDER, null)

        assertTrue(manager.hasRecentLocation())
        assertEquals(fresh, manager.getLatestLocation())
    }

    @Test
    fun `scanning stops after the grace period`() {
        val shadow = shadowOf(systemLocationManager)
        shadow.setProviderEnabled(SystemLocationManager.GPS_PROVIDER, true)
        val manager = proxy()
        manager.requestLocationUpdates()
        // requestLocationUpdates leaves exactly one listener on the system service.
        assertEquals(1, shadow.locationUpdateListeners.size)

        // Ending the scan does not remove the listener at once; only after the main looper
        // advances three seconds is it gone.
        manager.endLocationScanning()
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)

        assertEquals(0, shadow.locationUpdateListeners.size)
    }

    @Test
    fun `status reports the enabled providers, except for register apps`() {
        val shadow = shadowOf(systemLocationManager)
        // Every provider is disabled, so the default app reports false as its first value.
        SystemLocationServicesUtils.getAllProviders(systemLocationManager).forEach { shadow.setProviderEnabled(it, false) }
        val statuses = mutableListOf<Pair<Boolean, Boolean>>()

        proxy().areLocationServicesEnabled({ enabled, custom -> statuses += enabled to custom }, null)
        proxy("com.example.register").areLocationServicesEnabled({ enabled, custom -> statuses += enabled to custom }, null)

        // Each pair is (enabled, custom) in call order: the default id gives false with custom
        // true, while the register id gives true with custom false even though all providers are
        // off.
        assertEquals(listOf(false to true, true to false), statuses)
    }
}
