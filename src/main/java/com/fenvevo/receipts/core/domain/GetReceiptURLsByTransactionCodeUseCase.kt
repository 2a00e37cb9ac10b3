/*
 * Forwards a request for a transaction's receipt download links to the repository and passes the
 * callback through unchanged.
 */
package com.fenvevo.receipts.core.domain

import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.network.model.ReceiptURLsResponseApiModel
import com.fenvevo.receipts.core.network.repository.ReceiptsCoreRepository

class GetReceiptURLsByTransactionCodeUseCase(private val repository: ReceiptsCoreRepository) {
    /**
     * transactionEventId has a default but comes before callback, so Kotlin callers that omit it
     * must pass callback by name.
     */
    operator fun invoke(
        transactionCode: String,
        merchantCode: String,
        transactionEventId: Long? = null,
        callback: ResultCallback<ReceiptURLsResponseApiModel>,
    ) = repository.getReceiptURLs(transactionCode, merchantCode, transactionEventId, callback)
}
