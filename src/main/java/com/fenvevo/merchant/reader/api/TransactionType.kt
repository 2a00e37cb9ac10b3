package com.fenvevo.merchant.reader.api

/**
 * Represents the type of transaction.
 */
enum class TransactionType {
    /**
     * Represents any transaction for which reader behaves as a proxy,
     * sending all payment logic to SumUp backend.
     */
    ONLINE,

    /**
     * Represents any transaction that is performed in an offline session
     * without any communication to SumUp backend.
     */
    OFFLINE,
}
