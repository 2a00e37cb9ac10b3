package com.fenvevo.reader

import com.fenvevo.base.TestConfig
import com.fenvevo.base.common.util.ResourceProvider
import com.fenvevo.base.localEnvironment
import com.fenvevo.base.network.helper.GetDefaultUserAgentUseCase
import com.fenvevo.base.testDevice
import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub
import com.fenvevo.stubs.PaymentBackendStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Payments over JSON-RPC: the reader module's HTTP client against a local payment backend. */
@RunWith(RobolectricTestRunner::class)
class JsonRpcPaymentClientTest {
    private val backend = PaymentBackendStandIn()
    private val events = mutableListOf<String>()
    private val order = OrderModel()
    private val app = RuntimeEnvironment.getApplication()
    private val environment = localEnvironment(app, TestConfig(isInternalBuild = true)) {
        it.copy(api = backend.url, hardwareMobileEdge = backend.url + "hw/")
    }
    private val client = JsonRpcHttpReaderClient(
        AnalyticsTrackerStub(),
        object : ReaderObservabilityAdapterApi {
            override fun logEvent(name: String, tags: Map<String, String>) { events += name + tags["path"] }
            override fun logException(message: String) = Unit
            override fun logMetric(name: String, tags: Map<String, String>) = Unit
        },
        ResourceProvider(app),
        object : JsonRpcLogger {
            override fun logCubeResult(apiUrl: String, httpResponseCode: Int?, jsonRequest: JSONObject, errorDomain: Class<out Exception?>?, errorReason: Int?) = Unit
            override fun logCubeResultFromJsonResponse(apiUrl: String, httpResponseCode: Int?, jsonRequest: JSONObject, errorDomain: Class<out Exception?>?, jsonResponse: JSONObject?) = Unit
        },
        okhttp3.OkHttpClient(), testDevice, GetDefaultUserAgentUseCase(testDevice), environment, order,
    )

    @After
    fun stop() = backend.close()

    private fun action(method: String, api: String, params: JSONObject, base: String = environment.currentEnvironment.apiUrl, token: String? = "t0k") =
        object : rpcAction(method, api) { override fun jsonObject() = params }.apply { baseUrl = base; setAuthToken(token) }

    @Test
    fun cardPaymentIsApprovedWithATransactionCodeOrDeclined() {
        val approved = client.callObject(action("checkout", "payment", JSONObject().put("amount", 12.5).put("currency", "EUR")))
        val code = JSONObject(approved.getString("result")).getString("transaction_code")
        val sent = backend.requests.single()
        assertEquals("Bearer t0k", sent.getHeader("Authorization"))
        assertEquals(order.clientUniqueTransactionId, sent.getHeader("X-Transaction-Id"))
        assertEquals("/payment", sent.path)
        val status = client.callObject(action("getTransactionStatus", "payment", JSONObject().put("transaction_code", code)))
        assertEquals("SUCCESSFUL", JSONObject(status.getString("result")).getString("status"))

        val declined = client.callObject(action("checkout", "payment", JSONObject().put("amount", 900).put("currency", "EUR")))
        assertEquals(402, declined.getJSONObject("error").getInt("code"))
    }

    @Test
    fun failedCallsBecomeJsonRpcErrors() {
        val unauthorised = client.callObject(action("checkout", "payment", JSONObject().put("amount", 1), token = null))
        assertEquals(401, unauthorised.getJSONObject("error").getInt("code"))
        backend.maintenance = true
        assertEquals(515, client.callObject(action("checkout", "payment", JSONObject())).getJSONObject("error").getInt("code"))
        val offline = client.callObject(action("checkout", "payment", JSONObject(), base = "http://127.0.0.1:1/"))
        assertTrue(offline.getJSONObject("error").getBoolean("isIOException"))
        assertEquals(app.getString(com.fenvevo.merchant.reader.R.string.sumup_error_io), offline.getJSONObject("error").getString("message"))
    }

    @Test
    fun hardwareCallsAreReportedByTheInterceptor() {
        client.callObject(action("getTransactionStatus", "reader", JSONObject().put("transaction_code", "TX9"), base = backend.url + "hw/"))
        assertEquals(listOf("screen_and_reader_commands/hw/reader"), events)
    }
}
