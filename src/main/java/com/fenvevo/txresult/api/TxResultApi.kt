package com.fenvevo.txresult.api

/**
 * Implemented by the host of the result screens: it gets what the user chose on them.
 */
interface TxResultApi {
    suspend fun sendEvent(event: TxResultScreenEvent)
}
