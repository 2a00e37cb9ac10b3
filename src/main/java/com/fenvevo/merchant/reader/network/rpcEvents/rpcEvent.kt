package com.fenvevo.merchant.reader.network.rpcEvents

import org.json.JSONObject

/**
 * The backend's answer to one rpcAction, posted on the event bus by rpcReaderManager: the JSON-RPC
 * response (a failed call is an "error" member too, see JsonRpcReaderClient.callObject) and the tag
 * the action was posted with.
 */
open class rpcEvent {
    var tag: Any? = null
    var response: JSONObject = JSONObject()

    /** The "result" member, given as an object or as its JSON text. */
    val result: JSONObject?
        get() = response.optJSONObject("result") ?: response.optString("result").takeIf { it.startsWith("{") }?.let(::JSONObject)

    val error: JSONObject? get() = response.optJSONObject("error")

    val printableErrorMessage: String? get() = error?.optString("message")
}
