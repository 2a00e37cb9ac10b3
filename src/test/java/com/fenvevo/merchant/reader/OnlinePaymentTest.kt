package com.fenvevo.merchant.reader

import com.fenvevo.base.TestConfig
import com.fenvevo.base.localEnvironment
import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.merchant.reader.events.DeviceInfoEvent
import com.fenvevo.merchant.reader.events.SendReaderResponseEvent
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent
import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.sdk.SdkGraph
import com.fenvevo.reader.sdk.api.SumUpState
import com.fenvevo.stubs.PaymentBackendStandIn
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.ObjectOutputStream
import java.math.BigDecimal
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A card payment through the SDK's payment side, from the reader's events to the payments backend (a local stand-in) and back. */
@RunWith(RobolectricTestRunner::class)
class OnlinePaymentTest {
    /**
     * cardLimit 500.0 decides the outcome: pay("12.50") is under it and approved, while pay("900")
     * is over it and FAILED.
     */
    private val backend = PaymentBackendStandIn(cardLimit = 500.0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by onAnswer from the bus and drained in order by answer().
     */
    private val answers = LinkedBlockingQueue<rpcEvent>()
    private val device = CardReaderDeviceInfo(CardReaderDevice.DeviceId.SOLO, 80, "S1", "3.3.31.0", null, null, null, "Solo", ConnectionMode.BLUETOOTH_SMART, false, null)
    /**
     * One reader frame, reused for both the start and the reader-response step.
     */
    private val frame = ReaderResponse(byteArrayOf(0x6F, 0x01), null)
    private lateinit var sdk: SdkGraph

    @Before
    fun start() {
        // the environment setting (custom environments) points the SDK's "production" at the stand-in
        val local = localEnvironment(app, TestConfig()) { it.copy(api = backend.url, hardwareMobileEdge = backend.url + "hw/") }.getEnvironment("local")
        // Written before SumUpState.init below, so the file is in place when the SDK starts.
        ObjectOutputStream(File(app.cacheDir, "custom_environments").outputStream()).use { it.writeObject(hashMapOf("production" to local.copy(name = "production"))) }
        SumUpState.init(app)
        sdk = SumUpState.graph()
        sdk.identityModel.accessToken = "t0k"
        sdk.eventBusWrapper.register(this)
    }

    @After
    fun stop() {
        sdk.eventBusWrapper.unregister(this)
        backend.close()
    }

    @Subscribe
    fun onAnswer(event: rpcEvent) = answers.put(event)

    /**
     * Waits up to 10 seconds. If no answer arrives, poll gives null and !! throws.
     */
    private fun answer(): rpcEvent = answers.poll(10, TimeUnit.SECONDS)!!

    private fun startPayment(amount: String): rpcEvent {
        // One item at quantity 1, so the order's total equals amount.
        sdk.orderModel.orderItems = listOf(OrderModel.Item("Coffee", 1, BigDecimal(amount)))
        sdk.orderModel.currency = "EUR"
        sdk.paymentEventsListener.deviceInfoEvent(DeviceInfoEvent(null, frame, device))
        return answer()
    }

    private fun pay(amount: String): JSONObject {
        // The start answer carries the transaction_id, and the reader response must quote it.
        val id = startPayment(amount).result!!.getString("transaction_id")
        sdk.paymentEventsListener.sendReaderResponseEvent(SendReaderResponseEvent(id, listOf(frame), null, device))
        return answer().result!!
    }

    @Test
    fun cardPaymentIsApprovedWithItsTransactionCodeOrDeclined() {
        val approved = pay("12.50")
        assertEquals("SUCCESSFUL", approved.getString("status"))
        assertEquals("TX0001", approved.getString("transaction_code"))
        val first = backend.requests.first()
        // The path is hardwareMobileEdge's "hw/" plus "payment", which confirms the environment
        // override took effect.
        assertEquals("/hw/payment", first.path)
        assertEquals("Bearer t0k", first.getHeader("Authorization"))
        // The request carries the order's clientUniqueTransactionId as X-Transaction-Id.
        assertEquals(sdk.orderModel.clientUniqueTransactionId, first.getHeader("X-Transaction-Id"))

        assertEquals("FAILED", pay("900").getString("status"))
    }

    @Test
    fun backendFailuresComeBackAsJsonRpcErrors() {
        sdk.identityModel.accessToken = null
        // With no token the call comes back as a JSON-RPC error with code 401.
        assertEquals(401, startPayment("1").error!!.getInt("code"))
        sdk.identityModel.accessToken = "t0k"
        backend.maintenance = true
        assertEquals(515, startPayment("1").error!!.getInt("code"))
        backend.close()
        val unreachable = startPayment("1")
        assertTrue(unreachable.error!!.getBoolean("isIOException"))
        assertEquals(app.getString(R.string.sumup_error_io), unreachable.printableErrorMessage)
    }
}
