package com.fenvevo.merchant.reader.offline.limits.domain.model

/**
 * Each limit is an integer that must be greater than zero to take effect.
 */
data class OfflineTransactionLimits(
    /** The maximum allowed offline transaction amount in a transaction session. */
    val maxAmountPerSession: Int,

    /** The maximum amount for a single offline transaction.  */
    val maxAmountPerTransaction: Int,

    /** The minimum amount for a single offline transaction.  */
    val minAmountPerTransaction: Int,

    /** The limit of offline transactions in a transaction session.  */
    val maxTransactionsPerSession: Int,

    /** The transaction session duration. */
    val transactionSessionDuration: Long
) {
    private companion object {
        const val MIN_AMOUNT_PER_TRANSACTION_UNSET = 0
    }

    /**
     * True only when every limit is strictly positive, except minAmountPerTransaction, which may be
     * zero (unset); any other zero or negative field makes the whole set count as absent.
     */
    val arePresent: Boolean
        get() = maxAmountPerSession > 0 &&
            maxAmountPerTransaction > 0 &&
            minAmountPerTransaction >= MIN_AMOUNT_PER_TRANSACTION_UNSET &&
            maxTransactionsPerSession > 0 &&
            transactionSessionDuration > 0
}
