package com.fenvevo.stubs

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import java.net.InetAddress

/**
 * Test stand-in for the payment backend (not the real service): JSON-RPC 2.0 over HTTP POST on
 * 127.0.0.1, at the "payment" API under any base path. "start" opens a transaction for the order's
 * amount; the reader's answers ("reader_responses", or "signature") then decide it: SUCCESSFUL with a
 * new transaction code up to [cardLimit], FAILED above; "cancel" cancels it; "app_selection" keeps
 * it going. The "merchant" API's "update_settings" keeps the merchant's reader [settings] and answers
 * them. [maintenance] answers HTTP 515, and a request without a token gets 401.
 */
class PaymentBackendStandIn(private val cardLimit: Double = 500.0) : AutoCloseable {
    var maintenance = false
    val requests = mutableListOf<RecordedRequest>()
    val settings = JSONObject()
    private val amounts = mutableMapOf<String, Double>()
    private var codes = 0
    private val server = MockWebServer()

    val url: String get() = server.url("/").toString()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                if (maintenance) return MockResponse().setResponseCode(515)
                if (request.path?.run { endsWith("/payment") || endsWith("/merchant") } != true) return MockResponse().setResponseCode(404)
                if (request.getHeader("Authorization") == null) return MockResponse().setResponseCode(401)
                val call = JSONObject(request.body.readUtf8())
                val answer = JSONObject().put("jsonrpc", "2.0").put("id", call.getString("id"))
                val result = answer(call.getString("method"), call.optJSONObject("params") ?: JSONObject())
                if (result != null) answer.put("result", result)
                else answer.put("error", JSONObject().put("code", -32602).put("message", "unknown method or transaction"))
                return MockResponse().setBody(answer.toString())
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    private fun answer(method: String, params: JSONObject): JSONObject? {
        if (method == "update_settings") {
            val changes = params.getJSONObject("settings")
            changes.keys().forEach { settings.put(it, changes.get(it)) }
            return JSONObject().put("settings", settings)
        }
        if (method == "start") {
            val id = "T${amounts.size + 1}"
            amounts[id] = params.getDouble("amount")
            return JSONObject().put("transaction_id", id).put("status", "PENDING")
        }
        val id = params.optString("transaction_id")
        val amount = amounts[id] ?: return null
        val status = JSONObject().put("transaction_id", id)
        return when (method) {
            "app_selection" -> status.put("status", "PENDING")
            "cancel" -> status.put("status", "CANCELLED")
            "reader_responses", "signature" ->
                if (amount <= cardLimit) status.put("status", "SUCCESSFUL").put("transaction_code", "TX%04d".format(++codes))
                else status.put("status", "FAILED")
            else -> null
        }
    }

    override fun close() = server.shutdown()
}
