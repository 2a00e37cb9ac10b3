/*
 * Checks the card reader setup page's USB flow when discovery finds no usable reader, with
 * Robolectric's USB manager shadow holding a mocked device. The test registers itself on the SDK's
 * event bus to record each UsbConnectionFailedEvent reason. It builds the page from the same
 * intent use case the app uses and drives it with discover() and button clicks. The page swaps
 * fragments in its USB container according to the failure reason: one screen for a device that is
 * not a reader, another for no device at all, and none once closed.
 */
package com.fenvevo.merchant.reader

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import com.fenvevo.merchant.reader.ui.fragments.NoSoloUsbDeviceFragment
import com.fenvevo.merchant.reader.ui.fragments.NoUsbCablePluggedFragment
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase
import com.fenvevo.reader.sdk.api.SumUpState
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** On the card reader page, a USB discovery that finds no Solo shows its screen, whose retry runs the discovery again. */
@RunWith(RobolectricTestRunner::class)
class UsbPlugAndPlayPageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's UsbManager shadow, through which the test adds and removes attached devices.
     */
    private val usb = shadowOf(app.getSystemService(UsbManager::class.java))
    /**
     * Failure reasons, in the order the event bus delivered them.
     */
    private val failures = mutableListOf<UsbConnectionFailedEvent.Reason>()

    /**
     * Subscriber method for the SDK's event bus; it only records the reason.
     */
    @Subscribe
    fun on(event: UsbConnectionFailedEvent) = failures.add(event.reason)

    @Test
    fun discoveryWithoutSoloShowsItsScreenAndRetryDiscoversAgain() {
        SumUpState.init(app)
        val sdk = SumUpState.graph()
        sdk.identityModel.accessToken = "token"
        // Registered before any discovery so that no failure event is missed, and unregistered at
        // the end of the test.
        sdk.eventBusWrapper.register(this)
        // A mocked device with a device name and vendor and product ids that discovery rejects as
        // a reader, which gives NO_SOLO_USB_DEVICE.
        val keyboard = mock(UsbDevice::class.java)
        doReturn("/dev/bus/usb/001/003").`when`(keyboard).deviceName
        doReturn(0x046d).`when`(keyboard).vendorId
        doReturn(0xc31c).`when`(keyboard).productId
        // Added with permission already granted, so the failure comes from the device not being a
        // reader rather than from a permission request.
        usb.addOrUpdateUsbDevice(keyboard, true)
        val intent = GetCardReaderSetupActivityIntentUseCase(SoloUsbIdentifier(app), ReaderPreferencesManager(app))(app, "profile", false)
        val page = Robolectric.buildActivity(CardReaderSetupActivity::class.java, intent).setup().get()

        // Discovery runs on the SDK's controller, and idling the main looper lets the page react
        // to the failure event.
        sdk.usbDiscoveryController.discover()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = page.supportFragmentManager.findFragmentById(R.id.usbConnectContainer)
        assertTrue(screen is NoSoloUsbDeviceFragment)
        assertEquals("The device on the USB cable is not a reader.", page.findViewById<TextView>(R.id.tvConnectStatus).text)

        // The device is removed before the retry, so the second discovery sees no device at all.
        usb.removeUsbDevice(keyboard)
        // The primary button on the failure screen runs the discovery again.
        page.findViewById<View>(R.id.btnConnectPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE, UsbConnectionFailedEvent.Reason.NO_USB_DEVICE), failures)
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.usbConnectContainer) is NoUsbCablePluggedFragment)
        assertEquals("No USB cable is plugged in.", page.findViewById<TextView>(R.id.tvConnectStatus).text)

        // Closing removes the fragment and leaves the USB container empty.
        page.findViewById<View>(R.id.btnClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(page.supportFragmentManager.findFragmentById(R.id.usbConnectContainer))
        sdk.eventBusWrapper.unregister(this)
    }
}
