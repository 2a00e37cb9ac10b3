package com.fenvevo.stubs

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import java.net.InetAddress

/**
 * Test stand-in for the payment backend (not the real service): JSON-RPC 2.0 over HTTP POST on
 * 127.0.0.1. "checkout" on the payment API approves an amount up to [cardLimit] with a new
 * transaction code and declines a larger one with a JSON-RPC error; "getTransactionStatus" tells a
 * code's status. [maintenance] answers HTTP 515, and a request without a token gets 401.
 */
class PaymentBackendStandIn(private val cardLimit: Double = 500.0) : AutoCloseable {
    var maintenance = false
    val requests = mutableListOf<RecordedRequest>()
    private val transactions = mutableMapOf<String, String>()
    private val server = MockWebServer()

    val url: String get() = server.url("/").toString()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                if (maintenance) return MockResponse().setResponseCode(515)
                if (request.getHeader("Authorization") == null) return MockResponse().setResponseCode(401)
                val call = JSONObject(request.body.readUtf8())
                val params = call.optJSONObject("params") ?: JSONObject()
                val answer = JSONObject().put("jsonrpc", "2.0").put("id", call.getString("id"))
                when (call.getString("method")) {
                    "checkout" -> if (params.getDouble("amount") <= cardLimit) {
                        val code = "TX%04d".format(transactions.size + 1)
                        transactions[code] = "SUCCESSFUL"
                        answer.put("result", JSONObject().put("transaction_code", code).put("status", "SUCCESSFUL").toString())
                    } else {
                        answer.put("error", JSONObject().put("code", 402).put("message", "card declined"))
                    }
                    "getTransactionStatus" ->
                        answer.put("result", JSONObject().put("status", transactions[params.getString("transaction_code")] ?: "UNKNOWN").toString())
                    else -> answer.put("error", JSONObject().put("code", -32601).put("message", "method not found"))
                }
                return MockResponse().setBody(answer.toString())
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    override fun close() = server.shutdown()
}
