/*
 * Passes each receipts call straight to the V2 methods of ReceiptsCoreApiClient, keeping the
 * argument order. Results arrive only through the callback, and each method returns whatever the
 * client call returns.
 */
package com.fenvevo.receipts.core.network.repository

import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.network.api.ReceiptsCoreApiClient
import com.fenvevo.receipts.core.network.model.ReceiptURLsResponseApiModel
import com.fenvevo.receipts.core.network.model.RequestReceiptBodyApiModel
import com.fenvevo.receipts.core.network.model.RequestReceiptResponseApiModel
import javax.inject.Inject

/**
 * The internal constructor keeps direct construction to this module, while Dagger can still build
 * the class for injection.
 */
class ReceiptsCoreRepository @Inject internal constructor(private val apiClient: ReceiptsCoreApiClient) {

    fun getReceiptURLs(
        transactionCode: String,
        merchantCode: String,
        transactionEventId: Long?,
        callback: ResultCallback<ReceiptURLsResponseApiModel>,
    ) = apiClient.getReceiptURLsByTransactionCodeV2(transactionCode, merchantCode, transactionEventId, callback)

    fun requestReceipt(
        transactionCode: String,
        merchantCode: String,
        transactionEventId: Long?,
        body: RequestReceiptBodyApiModel,
        callback: ResultCallback<RequestReceiptResponseApiModel>,
    ) = apiClient.requestReceiptByTransactionCodeV2(transactionCode, merchantCode, transactionEventId, body, callback)
}
