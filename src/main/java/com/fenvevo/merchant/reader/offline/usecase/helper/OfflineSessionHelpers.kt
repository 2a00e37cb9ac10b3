package com.fenvevo.merchant.reader.offline.usecase.helper

import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel
import com.fenvevo.merchant.reader.offline.storage.model.OfflineTransactionResult
import java.math.BigDecimal

/** Approved and failed counts of the stored transactions, and the sum of the approved amounts. */
fun aggregateTransactions(transactions: List<SumUpOfflineTransactionModel>): AggregatedOfflineTransactions {
    val (approved, failed) = transactions.partition { it.transactionStatus == OfflineTransactionResult.SUCCESSFUL.name }
    return AggregatedOfflineTransactions(
        approved.size,
        failed.size,
        approved.fold(BigDecimal.ZERO) { total, transaction -> total + transaction.totalAmount },
    )
}

/** Time left in the session at [now], never below zero. */
fun calculateRemainingTimeMillis(sessionStartTime: Long, sessionDuration: Long, now: Long): Long =
    (sessionStartTime + sessionDuration - now).coerceAtLeast(0L)
