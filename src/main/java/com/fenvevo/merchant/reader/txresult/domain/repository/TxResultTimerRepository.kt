package com.fenvevo.merchant.reader.txresult.domain.repository

interface TxResultTimerRepository {
    /**
     * The result screen's countdown (counted down one per second); null when there is none.
     */
    fun getTxResultScreenTimeoutMillis(): Int?
}
