/*
 * A sink for the outcome of each JSON-RPC call; JsonRpcLoggerStub implements every method as a
 * no-op.
 */
package com.fenvevo.merchant.reader.monitoring.cube

import org.json.JSONObject

/** Reports the outcome of each JSON-RPC ("cube") call. */
interface JsonRpcLogger {
    /**
     * The failure comes as an error class and a numeric reason, and either may be null.
     */
    fun logCubeResult(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out Exception?>?,
        errorReason: Int?,
    )

    /**
     * Like logCubeResult, but carries the raw JSON response instead of a reason.
     */
    fun logCubeResultFromJsonResponse(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out Exception?>?,
        jsonResponse: JSONObject?,
    )
}
