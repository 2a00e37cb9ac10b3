/*
 * Builds the JSON-RPC steps of a card payment that rpcActionStart began. Each action is posted to
 * the payment API, and its params start with the transaction id. Subclasses add their members to
 * the same shared object in init blocks. jsonObject returns that object itself rather than a copy.
 */
package com.fenvevo.merchant.reader.network.rpcActions.emv

import com.fenvevo.merchant.reader.network.rpcActions.rpcAction
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionStart
import com.fenvevo.merchant.reader.network.rpcActions.toJson
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.model.ReaderResponse
import org.json.JSONObject

/** One step of a started card payment ([transactionId]), sent to the payment API. */
abstract class rpcActionEmv(method: String, transactionId: String) : rpcAction(method, rpcActionStart.TARGET_API) {
    /**
     * Protected and mutable so that subclass init blocks can add members after the transaction id.
     */
    protected val params: JSONObject = JSONObject().put("transaction_id", transactionId)
    override fun jsonObject(): JSONObject = params
}

/** The card application the cardholder picked. */
class rpcActionAppSelection(transactionId: String, readerParams: JSONObject) : rpcActionEmv("app_selection", transactionId) {
    init { params.put("reader_params", readerParams) }
}

/**
 * Cancels the payment and sends the reason together with the reader answers and the device info.
 */
class rpcActionCancelPayment(
    transactionId: String,
    reason: String,
    readerResponses: List<ReaderResponse>,
    deviceInfo: CardReaderDeviceInfo,
) : rpcActionEmv("cancel", transactionId) {
    init { params.put("reason", reason).put("reader_responses", readerResponses.toJson()).put("device_info", deviceInfo.toJson()) }
}

/** The reader's answers to the backend's commands, or only the result of processing them. */
class rpcActionReaderResponses private constructor(transactionId: String, fill: JSONObject.() -> Unit) :
    rpcActionEmv("reader_responses", transactionId) {
    /**
     * Runs the member-adding lambda chosen by whichever public constructor was called; it runs
     * after the transaction id has been put.
     */
    init { params.fill() }

    /**
     * Sends the reader's frames as hex text, or as their errors, together with the device info.
     */
    constructor(transactionId: String, readerResponses: List<ReaderResponse>, deviceInfo: CardReaderDeviceInfo) :
        this(transactionId, { put("reader_responses", readerResponses.toJson()).put("device_info", deviceInfo.toJson()) })

    /**
     * Sends only processing_result, with no reader responses and no device info.
     */
    constructor(transactionId: String, processingResult: String) :
        this(transactionId, { put("processing_result", processingResult) })
}

/**
 * Sends the cardholder's signature object as given, with the device info.
 */
class rpcActionSendSignature(transactionId: String, signature: JSONObject, deviceInfo: CardReaderDeviceInfo) :
    rpcActionEmv("signature", transactionId) {
    init { params.put("signature", signature).put("device_info", deviceInfo.toJson()) }
}
