package com.fenvevo.stubs

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress

/**
 * Test stand-in for the offline payments backend (not the real service), on 127.0.0.1:
 * GET offline/{country} (header X-Sumup-Reader) answers status ON for the countries in
 * [offlineModeCountries] (payment backend down) and OFF otherwise; GET offline/limits (Bearer token)
 * answers [limits], [maxSessionDurationMin] and [binBlockList]; POST offline/terminals/batch (Bearer
 * token, X-Fong-Id) keeps the uploaded JSON in [uploads] and answers a new crypto header.
 * [serverError] makes every call answer HTTP 503.
 */
class OfflineBackendStandIn : AutoCloseable {
    val offlineModeCountries = mutableSetOf<String>()
    var limits = JSONObject()
        .put("max_amount_per_session", 100).put("max_amount_per_transaction", 50)
        .put("min_amount_per_transaction", 1).put("max_transactions_per_session", 5)
    var maxSessionDurationMin = 60
    var binBlockList = listOf(listOf(400000, 499999))
    var serverError = false
    val uploads = mutableListOf<JSONObject>()
    private val server = MockWebServer()

    val url: String get() = server.url("/hw/").toString()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (serverError) return MockResponse().setResponseCode(503)
                val path = request.requestUrl!!.encodedPath.removePrefix("/hw/")
                val authorised = request.getHeader("Authorization")?.startsWith("Bearer ") == true
                return when {
                    request.method == "GET" && path == "offline/limits" -> if (!authorised) unauthorised() else json(
                        JSONObject().put("limits", limits).put("max_session_duration_min", maxSessionDurationMin)
                            .put("bin_block_list", JSONArray(binBlockList.map { JSONArray(it) })),
                    )
                    request.method == "GET" && path.startsWith("offline/") ->
                        if (request.getHeader("X-Sumup-Reader").isNullOrEmpty()) {
                            MockResponse().setResponseCode(400)
                        } else {
                            val on = path.removePrefix("offline/") in offlineModeCountries
                            json(JSONObject().put("status", if (on) "ON" else "OFF"))
                        }
                    request.method == "POST" && path == "offline/terminals/batch" ->
                        if (!authorised || request.getHeader("X-Fong-Id").isNullOrEmpty()) {
                            unauthorised()
                        } else {
                            uploads += JSONObject(request.body.readUtf8())
                            json(JSONObject().put("crypto_header", "crypto-header-${uploads.size}"))
                        }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    private fun json(body: JSONObject) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun unauthorised() = MockResponse().setResponseCode(401)

    override fun close() = server.shutdown()
}
