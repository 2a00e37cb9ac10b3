package com.fenvevo.merchant.reader.monitoring.cube

import org.json.JSONObject
import javax.inject.Inject

/** Every method is a no-op: JSON-RPC call outcomes are not reported. */
class JsonRpcLoggerStub @Inject constructor() : JsonRpcLogger {
    override fun logCubeResult(apiUrl: String, httpResponseCode: Int?, jsonRequest: JSONObject, errorDomain: Class<out Exception?>?, errorReason: Int?) = Unit

    override fun logCubeResultFromJsonResponse(
        apiUrl: String, httpResponseCode: Int?, jsonRequest: JSONObject, errorDomain: Class<out Exception?>?, jsonResponse: JSONObject?,
    ) = Unit
}
