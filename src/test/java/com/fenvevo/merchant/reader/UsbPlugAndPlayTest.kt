package com.fenvevo.merchant.reader

import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.hardware.usb.UsbManager
import android.os.Looper
import com.fenvevo.base.TestConfig
import com.fenvevo.base.localEnvironment
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.reader.sdk.SdkGraph
import com.fenvevo.stubs.PaymentBackendStandIn
import com.fenvevo.stubs.SoloReaderStandIn
import com.fenvevo.stubs.SoloUsbCable
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.ObjectOutputStream

/** A Solo plugged into the register's USB port is connected over the cable and made the payment option. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SoloUsbCable::class])
class UsbPlugAndPlayTest {
    private val backend = PaymentBackendStandIn()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only the package name differs from the application; everything else is delegated to it.
     */
    private val register = object : ContextWrapper(app) {
        override fun getPackageName() = "com.evledor.register"
    }
    private val sdk: SdkGraph
    private val failures = mutableListOf<UsbConnectionFailedEvent>()

    init {
        // The package is installed in the shadow package manager, so the register's package name
        // resolves in package lookups.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = register.packageName })
        val local = localEnvironment(app, TestConfig()) { it.copy(api = backend.url) }.getEnvironment("local")
        ObjectOutputStream(File(app.cacheDir, "custom_environments").outputStream()).use { it.writeObject(hashMapOf("production" to local.copy(name = "production"))) }
        // Built directly on the register context rather than through the SDK state, so the SDK
        // sees that package name.
        sdk = SdkGraph(register)
        sdk.identityModel.accessToken = "t0k"
        sdk.eventBusWrapper.register(this)
    }

    @Subscribe
    fun on(event: UsbConnectionFailedEvent) = failures.add(event)

    @After
    fun unplug() {
        sdk.readerCoreManager.device?.disconnect()
        // The cable shadow keeps its reader in shared state on the shadow class, which would
        // otherwise carry over into the next test.
        SoloUsbCable.reader = null
        backend.close()
    }

    /**
     * Polls up to 3000 times, idling the main looper and sleeping 10 ms each time, so for about 30
     * s at most; it throws AssertionError so that JUnit reports a plain failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun pluggedSoloIsConnectedOverTheCableAndMadeThePaymentOption() {
        val reader = SoloReaderStandIn()
        val solo = SoloUsbCable.plug(app, reader)
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, solo))

        // The first toast marks the end of the connection flow, and everything checked below must
        // be done by then.
        waitUntil { ShadowToast.shownToastCount() > 0 }
        assertTrue(sdk.readerCoreManager.isReadyToTransmit)
        // The backend's reader payment setting is switched on, by a single request authorised with
        // the identity token.
        assertEquals("ON", backend.settings.getString("reader_payment"))
        assertEquals("Bearer t0k", backend.requests.single().getHeader("Authorization"))
        assertEquals("CABLE", sdk.readerPreferences.connectionType)
        // The reader receives one text command, which carries the language tag.
        assertEquals(listOf("TOGGLE_USB:lang=en-US"), reader.textCommands)
    }

    @Test
    fun deniedUsbPermissionFailsTheConnection() {
        val solo = SoloUsbCable.plug(app, SoloReaderStandIn())
        // With permission revoked, discovery has to ask for it and registers a receiver for the
        // permission action.
        shadowOf(app.getSystemService(UsbManager::class.java)).revokePermission(solo, app.packageName)
        sdk.usbDiscoveryController.discover()
        // The denial broadcast is sent only after that receiver exists; sent earlier, no receiver
        // would get it.
        waitUntil { shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction("com.fenvevo.merchant.USB_PERMISSION") } }
        // The broadcast reports the permission as not granted, which fails the connection with
        // PERMISSION_DENIED.
        app.sendBroadcast(Intent("com.fenvevo.merchant.USB_PERMISSION").putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))

        waitUntil { failures.isNotEmpty() }
        assertEquals(UsbConnectionFailedEvent.Reason.PERMISSION_DENIED, failures.single().reason)
    }
}
