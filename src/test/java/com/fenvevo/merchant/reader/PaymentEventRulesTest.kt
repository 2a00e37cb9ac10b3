/*
 * Checks which JSON-RPC request each OnlinePaymentEventsProcessor event method makes. The
 * processor is built by hand around a JsonRpcReaderClient whose doJSONRequest sends nothing.
 * Instead it records each request with its target URL added and answers with an empty result under
 * the same id. The processor also gets remote-config flags, NetworkUtils over a local environment
 * with a loopback hardware URL, its own EventBus, reader preferences, and an order of 2 × 1.50 EUR
 * plus a 1.00 tip. Tests read the recorded requests from sent in order. onTapScreen collects
 * StartMobileInitiatedPaymentEvent only after a test registers itself on the bus.
 */
package com.fenvevo.merchant.reader

import com.fenvevo.base.TestConfig
import com.fenvevo.base.TestRemoteConfig
import com.fenvevo.base.localEnvironment
import com.fenvevo.base.network.serverdriven.cube.model.Params
import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.contract.contracts.FeatureInitializationContract
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.controllers.OnlinePaymentEventsProcessor
import com.fenvevo.merchant.reader.controllers.usecase.GetIsMobileInitiatedPaymentUseCase
import com.fenvevo.merchant.reader.events.DeviceInfoEvent
import com.fenvevo.merchant.reader.events.SendAppSelectionEvent
import com.fenvevo.merchant.reader.events.SendCancelPaymentEvent
import com.fenvevo.merchant.reader.events.SendLaunchTransactionEvent
import com.fenvevo.merchant.reader.events.SendReaderResponseEvent
import com.fenvevo.merchant.reader.events.SendSignatureEvent
import com.fenvevo.merchant.reader.events.StartMobileInitiatedPaymentEvent
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.network.rpcReaderManager
import com.fenvevo.merchant.reader.usecase.IsMergedCheckoutEnabledUseCase
import com.fenvevo.merchant.reader.usecase.MobileInitiatedPaymentStatusRepository
import com.fenvevo.merchant.reader.util.NetworkUtils
import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.model.ReaderResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Which JSON-RPC call each payment event makes, with what, and when it makes none. */
@RunWith(RobolectricTestRunner::class)
class PaymentEventRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sent = LinkedBlockingQueue<JSONObject>()
    private val client = object : JsonRpcReaderClient() {
        override fun doJSONRequest(jsonRequest: JSONObject, targetApi: String, method: String, baseUrl: String, authToken: String?): JSONObject {
            // Adds the full target URL into the request itself, so tests can check it next to
            // method and params.
            sent.put(jsonRequest.put("url", baseUrl + targetApi))
            // Echoes the request's id with an empty result, so the caller always gets a successful
            // answer.
            return JSONObject().put("id", jsonRequest.getString("id")).put("result", JSONObject())
        }
    }
    /**
     * A separate bus built here, so tap-screen events stay inside this test.
     */
    private val bus = EventBusWrapper(EventBus.builder().build())
    private val prefs = ReaderPreferencesManager(app)
    /**
     * The start amount comes to 2 × 1.50 + 1.00 tip = 4.00, which is checked as "4.00".
     */
    private val order = OrderModel().apply {
        orderItems = listOf(OrderModel.Item("Tea", 2, BigDecimal("1.50")))
        tipAmount = BigDecimal.ONE
        currency = "EUR"
    }
    private val device = CardReaderDeviceInfo(CardReaderDevice.DeviceId.SOLO, 80, "S1", "3.3.31.0", null, null, null, "Solo", ConnectionMode.CABLE, false, null)
    private val frame = ReaderResponse(byteArrayOf(0x6F, 0x01), null)
    /**
     * Only the hardwareMobileEdge URL matters. The client above never connects to it.
     */
    private val networkUtils =
        NetworkUtils(localEnvironment(app, TestConfig(isInternalBuild = true)) { it.copy(hardwareMobileEdge = "http://127.0.0.1:9/hw/") }, IdentityModel())
    private val tapScreens = mutableListOf<StartMobileInitiatedPaymentEvent>()

    @Subscribe
    fun onTapScreen(event: StartMobileInitiatedPaymentEvent) { tapScreens += event }

    /**
     * flags feed the merged-checkout use case. readerStartedPayments turns on both of the
     * contract's reader-started payment flags together.
     */
    private fun processor(flags: Map<String, Boolean> = emptyMap(), readerStartedPayments: Boolean = false) = OnlinePaymentEventsProcessor(
        IsMergedCheckoutEnabledUseCase(TestRemoteConfig(flags)),
        networkUtils,
        rpcReaderManager(client, bus),
        GetIsMobileInitiatedPaymentUseCase(prefs, CardReaderHelper(prefs), object : FeatureInitializationContract {
            override fun isSoloPrinterFeatureEnabled() = false
            override fun isSoloFirmwareUpdateFeatureEnabled() = false
            override val isSoloLiteMobileInitiatedFFEnabled = readerStartedPayments
            override val isSoloMobileInitiatedPaymentFFEnabled = readerStartedPayments
        }, MobileInitiatedPaymentStatusRepository()),
        order, bus, prefs,
    )

    /**
     * Waits up to 5 seconds. If nothing was sent, !! throws.
     */
    private fun next(): JSONObject = sent.poll(5, TimeUnit.SECONDS)!!

    @Test
    fun eachStepGoesToTheReaderGatewayAsItsMethod() {
        val payments = processor()
        // A checkout answer with checkout_id C1, plus the frame and a cable-connected Solo.
        payments.deviceInfoEvent(DeviceInfoEvent(JSONObject().put("checkout_id", "C1"), frame, device))
        payments.sendAppSelectionEvent(SendAppSelectionEvent("T1", JSONObject().put("aid", "A0000000041010")))
        payments.sendSignatureEvent(SendSignatureEvent("T1", Params(Params.Key.SIGNATURE, JSONObject().put("image", "x")), device))
        payments.sendCancelPaymentEvent(SendCancelPaymentEvent("T1", "timeout", listOf(frame), device))
        // Four requests, in the order the events were sent.
        val calls = List(4) { next() }
        assertEquals(listOf("start", "app_selection", "signature", "cancel"), calls.map { it.getString("method") })
        // Every step goes to hardwareMobileEdge + "payment". Only the method differs.
        assertTrue(calls.all { it.getString("url") == "http://127.0.0.1:9/hw/payment" })
        val start = calls[0].getJSONObject("params")
        assertEquals("4.00", start.get("amount").toString())
        assertEquals("C1", start.getJSONObject("checkout").getString("checkout_id"))
        // The frame's two bytes appear as uppercase hex.
        assertEquals("6F01", start.getJSONArray("reader_responses").getJSONObject(0).getString("data"))
        // Cancel quotes the transaction id it was given.
        assertEquals("T1", calls[3].getJSONObject("params").getString("transaction_id"))

        // with merged checkout the start carries the reader's details instead of a checkout's answer
        processor(mapOf("merged_checkout_enabled" to true)).deviceInfoEvent(DeviceInfoEvent(JSONObject(), frame, device))
        val merged = next().getJSONObject("params")
        // With the flag on, no checkout is sent even though a (blank) checkout object was passed.
        // The reader's serial S1 goes in device_info instead.
        assertFalse(merged.has("checkout"))
        assertEquals("S1", merged.getJSONObject("device_info").getString("serial_number"))
    }

    @Test
    fun readerResponsesComeBeforeAProcessingResultAndOneOfThemIsNeeded() {
        val payments = processor()
        payments.sendReaderResponseEvent(SendReaderResponseEvent("T1", listOf(frame), "DONE", device))
        // When frames and a processing result are both given, only the frames are sent.
        assertFalse(next().getJSONObject("params").has("processing_result"))
        payments.sendReaderResponseEvent(SendReaderResponseEvent("T1", null, "DONE", device))
        // Without frames, the processing result is sent.
        assertEquals("DONE", next().getJSONObject("params").getString("processing_result"))
        // With neither, the call throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) {
            payments.sendReaderResponseEvent(SendReaderResponseEvent("T1", null, null, device))
        }
        // Nothing was recorded for the failed call.
        assertNull(sent.poll(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun aReaderStartedPaymentShowsTheTapScreenAndItsLaunchUsesUpTheCryptoHeader() {
        app.getSharedPreferences("reader_preferences", 0).edit()
            .putString("reader_type", "SOLO").putString("reader_main_software_version", "3.3.31.0").commit()
        prefs.setCryptoHeader("CH1")
        bus.register(this)
        // With both reader-started flags on and the version above, device info shows the tap
        // screen instead of starting.
        val payments = processor(readerStartedPayments = true)
        payments.deviceInfoEvent(DeviceInfoEvent(null, frame, device))
        assertEquals("CH1", tapScreens.single().cryptoHeader)
        // No start request is made while the tap screen is shown.
        assertNull(sent.poll(200, TimeUnit.MILLISECONDS))

        // The launch event makes the start request and clears the saved crypto header.
        payments.sendLaunchTransactionEvent(SendLaunchTransactionEvent(listOf(frame), device))
        assertEquals("start", next().getString("method"))
        assertNull(prefs.savedCryptoHeader)
        // below the Solo's first version with reader-started payments, the payment starts as usual
        prefs.setCryptoHeader("CH2")
        app.getSharedPreferences("reader_preferences", 0).edit().putString("reader_main_software_version", "3.3.30.9").commit()
        payments.deviceInfoEvent(DeviceInfoEvent(null, frame, device))
        assertEquals("start", next().getString("method"))
        // Still only the first tap screen: the second device-info event started the payment
        // directly.
        assertEquals(1, tapScreens.size)
    }
}
