/*
 * Packs the e-mail and phone into one request body and hands it to the repository, together with
 * the codes and the optional event id; the service's answer reaches the callback.
 */
package com.fenvevo.receipts.core.domain

import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.network.model.RequestReceiptBodyApiModel
import com.fenvevo.receipts.core.network.model.RequestReceiptResponseApiModel
import com.fenvevo.receipts.core.network.repository.ReceiptsCoreRepository

/**
 * Asks the receipts service to send the transaction's receipt to an e-mail address or phone number.
 */
class RequestReceiptByTransactionCodeUseCase(private val repository: ReceiptsCoreRepository) {
    /**
     * email and mobilePhone each default to null and go into the body as given. The repository
     * takes transactionEventId before the body, so the argument order differs from this parameter
     * list.
     */
    operator fun invoke(
        transactionCode: String,
        merchantCode: String,
        email: String? = null,
        mobilePhone: String? = null,
        transactionEventId: Long? = null,
        callback: ResultCallback<RequestReceiptResponseApiModel>,
    ) = repository.requestReceipt(
        transactionCode,
        merchantCode,
        transactionEventId,
        RequestReceiptBodyApiModel(email = email, mobilePhone = mobilePhone),
        callback,
    )
}
