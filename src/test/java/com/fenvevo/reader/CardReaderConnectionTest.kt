/*
 * Drives a Solo reader plugged in through the SoloUsbCable shadow. CardReaderManager scans the
 * cable, connects and posts its results on a private EventBus, and ReaderCoreManager, built on the
 * same manager and bus, answers readiness and wake requests. The subscriber copies four event
 * types into a queue, and next waits for the following one and asserts its type, so each test
 * reads events strictly in arrival order. After each test the manager disconnects and the cable is
 * emptied, so the next test starts unplugged.
 */
package com.fenvevo.reader

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.cardreader.events.CardReaderDeviceInfoEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent
import com.fenvevo.merchant.reader.cardreader.events.ReaderAlreadyConnectedEvent
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.Devices.SoloPrinterResponseListener
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import com.fenvevo.reader.core.tracking.ReaderCoreObservabilityAdapterApi
import com.fenvevo.reader.core.tracking.SecurePairingTracking
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.stubs.SoloReaderStandIn
import com.fenvevo.stubs.SoloUsbCable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Solo on the USB cable found, connected and asked about itself, through the reader stack. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SoloUsbCable::class])
class CardReaderConnectionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val solo = SoloReaderStandIn()
    /**
     * throwSubscriberException makes an exception thrown in a subscriber surface instead of being
     * logged and swallowed.
     */
    private val eventBus = EventBus.builder().throwSubscriberException(true).build()
    /**
     * Filled from whichever thread posts, and drained by next in arrival order.
     */
    private val events = LinkedBlockingQueue<Any>()
    private val subscriber = object {
        @Subscribe fun on(event: CardReaderReadyEvent) = events.add(event)
        @Subscribe fun on(event: CardReaderDeviceInfoEvent) = events.add(event)
        @Subscribe fun on(event: CardReaderErrorEvent) = events.add(event)
        @Subscribe fun on(event: ReaderAlreadyConnectedEvent) = events.add(event)
    }
    private val manager = CardReaderManager(
        app, eventBus, RemoteConfigurationStub(), null, mock(ConfigProvider::class.java),
        SecurePairingTracking(mock(Analytics::class.java)), mock(ReaderCoreObservabilityAdapterApi::class.java),
    )
    /**
     * Built on the same manager and bus, so its readiness follows the manager's connection.
     */
    private val readerCoreManager = ReaderCoreManager(manager, EventBusWrapper(eventBus))

    /**
     * Registered before any test body runs, so no event from connect is missed.
     */
    init {
        eventBus.register(subscriber)
    }

    @After
    fun unplug() {
        manager.disconnect()
        // Clearing the cable's reader unplugs it for the next test.
        SoloUsbCable.reader = null
    }

    /**
     * Waits up to 10 seconds; a timeout yields null, which fails the type assertion with "got
     * null".
     */
    private inline fun <reified T> next(): T = events.poll(10, TimeUnit.SECONDS).let {
        assertTrue("expected ${T::class.simpleName}, got $it", it is T)
        it as T
    }

    /**
     * Plugs in the reader, scans the cable and connects the one result. This relies on startScan
     * delivering its results before it returns; single throws if the scan found none or more than
     * one.
     */
    private fun connectSolo(): PinPlusReaderDevice {
        SoloUsbCable.plug(app, solo)
        val found = mutableListOf<ReaderParameters>()
        manager.startScan(ConnectionMode.CABLE) { found += it }
        manager.connect(found.single())
        return next<CardReaderReadyEvent>().device as PinPlusReaderDevice
    }

    @Test
    fun soloOnTheCableIsFoundConnectedAndItsInfoRead() {
        // Not ready until a device has connected.
        assertFalse(readerCoreManager.isReadyToTransmit)
        val device = connectSolo()
        assertTrue(readerCoreManager.isReadyToTransmit)
        assertEquals(device, readerCoreManager.device)

        // deviceInfo only sends the request; the answer comes as an event, after which
        // getDeviceInfo holds the parsed info.
        device.deviceInfo()
        next<CardReaderDeviceInfoEvent>()
        val info = device.getDeviceInfo()!!
        assertEquals(listOf("SOLO-0000123", "3.3.31.0", 87), listOf(info.serialNumber, info.firmwareVersionString, info.batteryLevel))
        assertEquals(ConnectionMode.CABLE, info.connectionMode)
        assertEquals(false, info.isInBornState)
    }

    @Test
    fun unreadableDeviceInfoIsAReaderErrorAndKeepsNoInfo() {
        // The reader sends a truncated answer, which then fails to parse.
        solo.cutsDeviceInfoShort = true
        val device = connectSolo()
        device.deviceInfo()
        assertEquals(CardReaderError.PARSE_ERROR, next<CardReaderErrorEvent>().error)
        // A failed parse leaves no info behind.
        assertNull(device.getDeviceInfo())
    }

    @Test
    fun printerStatusIsAskedOverTheConnectedReader() {
        // With the printer offline, the listener gets an Error result with PRINTER_NOT_AVAILABLE.
        solo.printerOnline = false
        val device = connectSolo()
        val results = LinkedBlockingQueue<SoloPrinterResult>()
        device.getSoloPrinterStatus(object : SoloPrinterResponseListener {
            override fun onSoloPrinterResult(soloPrinterResult: SoloPrinterResult) {
                results.add(soloPrinterResult)
            }
        })
        assertEquals(SoloPrinterResultErrorCode.PRINTER_NOT_AVAILABLE,
            (results.poll(10, TimeUnit.SECONDS) as SoloPrinterResult.Error).errorCode)
    }

    @Test
    fun wakingTellsAConnectedReaderApartAndFailsWithNoReader() {
        // With nothing connected, waking fails with NOT_CONNECTED.
        readerCoreManager.cleanAndWakePinPlusDevice()
        assertEquals(CardReaderError.NOT_CONNECTED, next<CardReaderErrorEvent>().error)

        connectSolo()
        readerCoreManager.cleanAndWakePinPlusDevice()
        // A connected reader is reported as already connected rather than woken again.
        next<ReaderAlreadyConnectedEvent>()

        manager.device!!.disconnect()
        // The disconnect completes asynchronously, so spin until the manager stops reporting ready
        // before waking.
        while (readerCoreManager.isReadyToTransmit) Thread.sleep(10)
        readerCoreManager.cleanAndWakePinPlusDevice()
        // Waking with the Solo still on the cable reconnects it and posts a new ready event.
        next<CardReaderReadyEvent>()
        assertTrue(readerCoreManager.isReadyToTransmit)
    }
}
