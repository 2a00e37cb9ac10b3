/*
 * Runs offline payments end to end against a local backend. The lazy sdk property points the
 * environment at that backend, turns on offline payments, initialises the SDK, logs in and sets
 * merchant M1, country DE and a 20.00 EUR order. Tests then drive the offline graph's controller
 * in order: after a successful updateSecurityPatch the limits are present, startOfflineSession
 * opens a session, stored transactions count against the limits, and uploadOfflineTransactions
 * sends the batch and clears the session. JUnit builds a fresh instance per test, so init rewrites
 * the reader preferences each time and stop closes the database and backend afterwards.
 */
package com.fenvevo.merchant.reader.offline

import android.content.Context
import android.content.ContextWrapper
import com.fenvevo.base.TestConfig
import com.fenvevo.base.localEnvironment
import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.contract.models.TransactionStatus.OfflineTransactionStatus
import com.fenvevo.contract.offline.OfflineSessionState
import com.fenvevo.contract.offline.OfflineUploadFailureReasons
import com.fenvevo.contract.offline.model.OfflineSecurityUpdateResult
import com.fenvevo.contract.offline.model.OfflineSessionLimitsState
import com.fenvevo.contract.offline.model.OfflineSessionResult
import com.fenvevo.contract.offline.model.UploadOfflineTransactionsResult
import com.fenvevo.merchant.reader.api.LoginActivity
import com.fenvevo.merchant.reader.api.SumUpLogin
import com.fenvevo.merchant.reader.controllers.OfflinePaymentEventsProcessor
import com.fenvevo.merchant.reader.controllers.OnlinePaymentEventsProcessor
import com.fenvevo.merchant.reader.events.DeviceInfoEvent
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel
import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.sdk.SdkGraph
import com.fenvevo.reader.sdk.api.SumUpState
import com.fenvevo.reader.sdk.offline.SdkOfflineGraph
import com.fenvevo.stubs.OfflineBackendStandIn
import java.io.File
import java.io.ObjectOutputStream
import java.math.BigDecimal
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.Subscribe
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Offline payments through the offline part the SDK's start creates, against a local offline backend. */
@RunWith(RobolectricTestRunner::class)
class OfflinePaymentsTest {
    private val backend = OfflineBackendStandIn()
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Nothing starts until the first read of sdk, graph or identity. The files and preferences
     * below must be written before the SDK's init, which reads them.
     */
    private val sdk: SdkGraph by lazy {
        // settings: the custom environment points the SDK's "production" at the stand-in, the stored flag turns offline payments on
        val local = localEnvironment(app, TestConfig()) { it.copy(hardwareMobileEdge = backend.url) }.getEnvironment("local")
        ObjectOutputStream(File(app.cacheDir, "custom_environments").outputStream()).use { it.writeObject(hashMapOf("production" to local.copy(name = "production"))) }
        // commit writes synchronously, so the flag is stored before the SDK's init reads the
        // preferences; apply could return before the write.
        app.getSharedPreferences("kaching_user_preferences", Context.MODE_PRIVATE).edit().putBoolean("offline_payments", true).commit()
        SumUpState.init(app)
        // the login (token path) keeps the affiliate key that the batch upload carries
        Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getIntent(app, SumUpLogin.builder("affiliate-key").accessToken("t0k").build())).setup()
        SumUpState.graph().apply {
            identityModel.apply { merchantCode = "M1"; businessCountryCode = "DE" }
            // Every test starts with a 20.00 order, which stays within the backend limits; tests
            // that need a refusal raise it to 60.00.
            order("20.00")
        }
    }
    private val graph: SdkOfflineGraph get() = sdk.offline
    private val identity get() = sdk.identityModel

    /**
     * Replaces the order's items with a single coffee at the given amount, in EUR.
     */
    private fun SdkGraph.order(amount: String) {
        orderModel.run {
            orderItems = listOf(OrderModel.Item("Coffee", 1, BigDecimal(amount)))
            currency = "EUR"
        }
    }

    init {
        saveReader("SOLO_UL", "2.2.1.19", cryptoHeader = "crypto-header-0")
    }

    @After
    fun stop() {
        // Reading graph here starts the SDK if the test hadn't; the database and backend are
        // released before the next test's instance opens its own.
        graph.database?.close()
        backend.close()
    }

    /**
     * All four reader keys are written together; putString with a null cryptoHeader removes that
     * key, and the session start then refuses the reader as not eligible.
     */
    private fun saveReader(type: String, software: String, cryptoHeader: String?) {
        app.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE).edit()
            .putString("reader_type", type).putString("reader_serial_number", "S1")
            .putString("reader_main_software_version", software).putString("crypto_header", cryptoHeader).commit()
    }

    /**
     * Status defaults to SUCCESSFUL; the total is parsed as given, so 5.555 keeps three decimals
     * until the upload converts it.
     */
    private fun transaction(id: String, total: String, status: String = "SUCCESSFUL") = SumUpOfflineTransactionModel(
        id, "2026-12-16T10:00:00+0000", "GMT+01:00", BigDecimal(total), "reader-responses", "VISA", "Coffee", null,
        52.5, 13.4, null, BigDecimal("1.00"), null, status, false,
    )

    /**
     * The security patch update must succeed first: without it startOfflineSession answers
     * OFFLINE_LIMITS_ABSENT. Returns the start result.
     */
    private fun startSession() = runBlocking {
        assertEquals(OfflineSecurityUpdateResult.SUCCESS, graph.controller.updateSecurityPatch())
        graph.controller.startOfflineSession()
    }

    private fun store(vararg transactions: SumUpOfflineTransactionModel) = runBlocking {
        transactions.forEach(graph.storageManager::saveTransactionData)
        // The stored count may lag the save calls, so poll every 10 ms until it reaches the number
        // just saved, failing after 5 seconds; this only holds when storage was empty beforehand.
        withTimeout(5_000) { while (graph.storageManager.getOfflineTransactionData()!!.size < transactions.size) delay(10) }
    }

    @Test
    fun sessionStartsWithTheLimitsFromTheBackend() = runBlocking {
        assertEquals(OfflineSessionResult.OFFLINE_LIMITS_ABSENT, graph.controller.startOfflineSession())

        assertEquals(OfflineSessionResult.SUCCESS, startSession())

        // Limits as the backend returns them, in this constructor's order; the last value is one
        // hour in milliseconds.
        assertEquals(OfflineSessionLimitsState.Limits(100, 50, 1, 5, 3_600_000), graph.controller.fetchOfflineLimits())
        val session = graph.controller.fetchCurrentOfflineSession().state as OfflineSessionState.ActiveSession
        // The hour-long session has just started, and the lower bound leaves 100 seconds for the
        // test to reach this line.
        assertTrue(session.remainingTimeMillis in 3_500_000..3_600_000)
        assertEquals(OfflineSessionResult.SESSION_IN_PROGRESS, graph.controller.startOfflineSession())
        // The security patch also fills the BIN range table, checked here with one BIN.
        assertTrue(graph.database!!.binRangeDao().isBinInRange(412345))
    }

    @Test
    fun offlinePaymentWithinTheLimitsIsStoredAndOneOverThemRefused() = runBlocking {
        startSession()
        assertEquals(OfflineValidationResult.Valid, graph.preTransactionChecks())
        store(transaction("tx-1", "20.00"))

        // 60.00 exceeds the per-transaction maximum, and the refusal leaves the session unchanged:
        // one approved, none failed, 20.00 in total.
        sdk.order("60.00")
        assertEquals(
            OfflineValidationResult.NotValid(OfflineTransactionStatus.PerTransactionMaxAmountLimitFailure),
            graph.preTransactionChecks(),
        )
        val session = graph.controller.fetchCurrentOfflineSession().state as OfflineSessionState.ActiveSession
        assertEquals(listOf(1, 0, 1), listOf(session.approvedTransactionCount, session.failedTransactionCount, session.totalTransactionCount))
        assertEquals(BigDecimal("20.00"), session.totalApprovedAmount)
        assertEquals("EUR", session.currency)
    }

    /** The answers the payment events get, as the checkout screen receives them. */
    class Answers {
        val results = LinkedBlockingQueue<String>()
        @Subscribe fun onAnswer(event: rpcEvent) { if (event.tag === this) results.put(event.result!!.getString("status")) }
    }

    @Test
    fun paymentEventsDuringAnOfflineSessionAreStoredAndOverTheLimitRefused() = runBlocking {
        // Starting the session swaps the SDK's listener from the online processor to the offline
        // one, so pay below reads the listener afresh at each call.
        assertTrue(sdk.paymentEventsListener is OnlinePaymentEventsProcessor)
        startSession()
        assertTrue(sdk.paymentEventsListener is OfflinePaymentEventsProcessor)
        val answers = Answers().also(sdk.eventBusWrapper::register)
        val device = CardReaderDeviceInfo(CardReaderDevice.DeviceId.SOLO, 80, "S1", "2.2.1.19", null, null, null, "Solo", ConnectionMode.CABLE, false, null)
        // The event is tagged with answers, so its reply lands in that queue.
        val pay = { sdk.paymentEventsListener.deviceInfoEvent(DeviceInfoEvent(null, ReaderResponse(byteArrayOf(0x0A, 0x1B), null), device, answers)) }

        pay()
        assertEquals("SUCCESSFUL", answers.results.poll(5, TimeUnit.SECONDS))
        // The SUCCESSFUL answer may arrive before the record is stored, so the test waits for
        // storage too.
        withTimeout(5_000) { while (!graph.storageManager.hasOfflineTransactions()) delay(10) }
        val stored = graph.storageManager.getOfflineTransactionData()!!.single()
        assertEquals(listOf(BigDecimal("20.00"), "SUCCESSFUL"), listOf(stored.totalAmount, stored.transactionStatus))
        // The reader response bytes sent with the event are kept in the record as hex text.
        assertTrue(stored.readerResponses.contains("0A1B"))
        // A stored payment also records M1 as the active offline merchant, which the upload checks
        // later.
        assertEquals("M1", graph.preferences.activeOfflineMerchantId)

        sdk.order("60.00")
        pay()
        // Over the limit the answer is FAILED and nothing more is stored.
        assertEquals("FAILED", answers.results.poll(5, TimeUnit.SECONDS))
        assertEquals(1, graph.storageManager.getOfflineTransactionData()!!.size)
        sdk.eventBusWrapper.unregister(answers)
    }

    @Test
    fun batchIsUploadedAndTheSessionCleared() = runBlocking {
        startSession()
        store(transaction("tx-1", "20.00"), transaction("tx-2", "5.555", status = "FAILED"))

        assertEquals(UploadOfflineTransactionsResult.Success, graph.controller.uploadOfflineTransactions())

        // The backend keeps the JSON body of each upload, and exactly one is expected.
        val upload = backend.uploads.single().getJSONObject("data")
        assertEquals("affiliate-key", upload.getJSONObject("affiliate").getString("key"))
        val terminals = upload.getJSONArray("terminals")
        val amounts = (0 until terminals.length()).associate {
            terminals.getJSONObject(it).getString("transaction_result") to terminals.getJSONObject(it).getJSONObject("total_amount").getLong("value")
        }
        // Totals are sent in minor units: 20.00 becomes 2000, and 5.555 becomes 555.5, rounded to
        // 556. The map is keyed on the result, so the two records must have different results.
        assertEquals(mapOf("success" to 2000L, "failure" to 556L), amounts)
        // After a successful upload the batch, the session and the active merchant id are cleared,
        // and the stored crypto header is replaced.
        assertFalse(graph.storageManager.hasOfflineTransactions())
        assertEquals(OfflineSessionState.NoActiveSession, graph.controller.fetchCurrentOfflineSession().state)
        assertEquals("crypto-header-1", app.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE).getString("crypto_header", null))
        assertEquals(null, graph.preferences.activeOfflineMerchantId)
    }

    @Test
    fun theNextStartRestoresTheAffiliateThatSignedIn() {
        // Reading sdk starts the SDK and logs in, so the files exist before they are copied.
        sdk
        // the next start is another process on the same stored files: a copy, as this process keeps its DataStores open
        val stored = File(app.cacheDir, "next-start").also { app.filesDir.copyRecursively(it) }
        // getApplicationContext returns the wrapper itself, so code that asks for the application
        // context still sees the copied files directory.
        SumUpState.init(object : ContextWrapper(app) {
            override fun getApplicationContext() = this
            override fun getFilesDir() = stored
        })

        // The affiliate key comes back from the copied files, and the app id is the package name.
        SumUpState.graph().affiliateModel.run { assertEquals(listOf("affiliate-key", app.packageName), listOf(affiliateKey, APIInformation().appId)) }
    }

    @Test
    fun healthCheckTellsWhenThePaymentBackendIsDown() = runBlocking {
        assertTrue(graph.arePaymentServicesHealthy())
        // Putting the merchant's country DE among the backend's offline mode countries makes the
        // check report unhealthy.
        backend.offlineModeCountries += "DE"
        assertFalse(graph.arePaymentServicesHealthy())
    }

    @Test
    fun sessionStartIsRefusedForTheFirstFailingCondition() = runBlocking {
        // Conditions are checked in order: logged out first, then reader eligibility, then stored
        // transactions. Each step clears the previous condition to reach the next one.
        identity.accessToken = null
        assertEquals(OfflineSessionResult.USER_LOGGED_OUT, graph.controller.startOfflineSession())
        identity.accessToken = "t0k"
        saveReader("SOLO", "3.3.30.9", cryptoHeader = "crypto-header-0")
        assertEquals(OfflineSessionResult.NOT_ELIGIBLE_FOR_OFFLINE_TRANSACTIONS, graph.controller.startOfflineSession())
        saveReader("SOLO", "3.3.31.0", cryptoHeader = null)
        assertEquals(OfflineSessionResult.NOT_ELIGIBLE_FOR_OFFLINE_TRANSACTIONS, graph.controller.startOfflineSession())
        saveReader("SOLO", "3.3.31.0", cryptoHeader = "crypto-header-0")
        // With an eligible reader, one leftover stored transaction blocks the start, and
        // startSession still asserts that the patch update succeeds.
        store(transaction("tx-0", "1.00"))
        assertEquals(OfflineSessionResult.TRANSACTIONS_PRESENT, startSession())
    }

    @Test
    fun uploadIsRefusedForAnotherMerchantAndKeepsTheBatchOnAServerError() = runBlocking {
        startSession()
        store(transaction("tx-1", "20.00"))
        // An active merchant different from the identity's M1 makes the upload fail with
        // DifferentMerchant.
        graph.preferences.activeOfflineMerchantId = "M2"
        assertEquals(
            UploadOfflineTransactionsResult.Failure(OfflineUploadFailureReasons.DifferentMerchant),
            graph.controller.uploadOfflineTransactions(),
        )
        graph.preferences.activeOfflineMerchantId = "M1"
        // A server error fails the upload, and the stored batch is kept.
        backend.serverError = true
        assertEquals(
            UploadOfflineTransactionsResult.Failure(OfflineUploadFailureReasons.ServerError),
            graph.controller.uploadOfflineTransactions(),
        )
        assertTrue(graph.storageManager.hasOfflineTransactions())
    }
}
