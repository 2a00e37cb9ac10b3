package com.fenvevo.receipts.core.data.extensions

import com.fenvevo.receipts.core.network.model.ErrorApiModel

/**
 * A local failure (no connection, unreadable answer) as the error model the callbacks take.
 */
fun Throwable?.toErrorApiModel(): ErrorApiModel =
    ErrorApiModel(code = this?.javaClass?.simpleName, message = this?.message)
