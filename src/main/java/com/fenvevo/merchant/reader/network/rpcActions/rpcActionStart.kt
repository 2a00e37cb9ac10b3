package com.fenvevo.merchant.reader.network.rpcActions

import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.model.ReaderResponse
import org.json.JSONObject

/**
 * Starts a card payment at the backend with the order's amounts and the reader's first answers;
 * the backend answers with the transaction's id and the reader's next commands.
 */
class rpcActionStart private constructor(private val params: JSONObject) : rpcAction(METHOD, TARGET_API) {

    /** After a separate checkout call, whose answer is [checkoutResponseData]. */
    constructor(checkoutResponseData: JSONObject?, readerResponse: ReaderResponse, orderModel: OrderModel) :
        this(orderParams(orderModel).put("checkout", checkoutResponseData).put("reader_responses", listOf(readerResponse).toJson()))

    /** Checkout and start in one call. */
    constructor(readerResponse: ReaderResponse, cardReaderDeviceInfo: CardReaderDeviceInfo, orderModel: OrderModel) :
        this(listOf(readerResponse), cardReaderDeviceInfo, orderModel)

    constructor(readerResponses: List<ReaderResponse>, deviceInfo: CardReaderDeviceInfo, orderModel: OrderModel) :
        this(orderParams(orderModel).put("reader_responses", readerResponses.toJson()).put("device_info", deviceInfo.toJson()))

    override fun jsonObject(): JSONObject = params

    companion object {
        const val METHOD = "start"
        const val TARGET_API = "payment"

        private fun orderParams(order: OrderModel): JSONObject = JSONObject()
            .put("client_transaction_id", order.clientUniqueTransactionId)
            .put("amount", order.totals.totalAmount())
            .put("tip_amount", order.totals.tipAmount())
            .put("currency", order.currency)
    }
}
