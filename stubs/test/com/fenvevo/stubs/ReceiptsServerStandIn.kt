package com.fenvevo.stubs

import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject

/**
 * Test stand-in for the receipts service (not the real one), on http://127.0.0.1. It knows the
 * receipts of the transactions added with [addTransaction]: GET
 * /api/v2/merchants/{merchant}/receipt-urls/transaction-code/{code} answers their download links, POST
 * .../request-receipt/transaction-code/{code} with {"email"|"mobilePhone"} records a receipt sent
 * in [sentReceipts]. Unknown transactions get 404, a request without a contact 400, both with an
 * {"error": {"code", "message"}} body.
 */
class ReceiptsServerStandIn : AutoCloseable {
    private val transactions = mutableSetOf<Pair<String, String>>()
    val sentReceipts = CopyOnWriteArrayList<String>()
    private val server = MockWebServer()

    val url: String get() = server.url("").toString().trimEnd('/')

    fun addTransaction(merchantCode: String, transactionCode: String) {
        transactions += merchantCode to transactionCode
    }

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.pathSegments
                // api, v2, merchants, {merchant}, {what}, transaction-code, {code}
                if (path.size != 7 || path[5] != "transaction-code") return error(404, "NOT_FOUND", "no such resource")
                val merchant = path[3]
                val code = path[6]
                if (merchant to code !in transactions) return error(404, "NOT_FOUND", "unknown transaction $code")
                return when ("${request.method} ${path[4]}") {
                    "GET receipt-urls" -> MockResponse().setBody(
                        JSONObject().put(
                            "receiptUrls",
                            JSONObject().put("pdf", "$url/receipts/$code.pdf").put("png", "$url/receipts/$code.png"),
                        ).toString(),
                    )
                    "POST request-receipt" -> {
                        val body = JSONObject(request.body.readUtf8())
                        val contact = body.optString("email").ifEmpty { body.optString("mobilePhone") }
                        if (contact.isEmpty()) return error(400, "MISSING_CONTACT", "email or mobilePhone required")
                        sentReceipts += "$code -> $contact"
                        MockResponse().setBody(
                            JSONObject().put("_status", "OK").put("_statusCode", 200).put("_requestId", "r${sentReceipts.size}").toString(),
                        )
                    }
                    else -> error(405, "METHOD_NOT_ALLOWED", request.method.orEmpty())
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    private fun error(status: Int, code: String, message: String) = MockResponse().setResponseCode(status)
        .setBody(JSONObject().put("error", JSONObject().put("code", code).put("message", message)).toString())

    override fun close() = server.shutdown()
}
