package com.fenvevo.checkout.core.models

/** A decided payment of an order, as handed back to the caller. */
data class Transaction(
    val transactionInfo: TransactionInfo,
    val isTransactionSuccessful: Boolean?,
    val foreignTransactionId: String?,
)
