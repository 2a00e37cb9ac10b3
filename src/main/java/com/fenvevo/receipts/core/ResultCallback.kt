package com.fenvevo.receipts.core

import com.fenvevo.receipts.core.network.model.ErrorApiModel

/**
 * Result of one receipts request, delivered on the main thread.
 */
interface ResultCallback<S> {
    fun onSuccess(result: S?)

    fun onFailure(error: ErrorApiModel?)
}
