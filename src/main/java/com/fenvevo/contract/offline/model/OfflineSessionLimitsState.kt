/*
 * Models offline limits as either a full set of amount, count and duration values or their
 * absence.
 */
package com.fenvevo.contract.offline.model

sealed interface OfflineSessionLimitsState {
    data class Limits(
        val maxAmountPerSession: Int,
        val maxAmountPerTransaction: Int,
        val minAmountPerTransaction: Int,
        val maxTransactionsPerSession: Int,
        val transactionSessionDuration: Long
    ) : OfflineSessionLimitsState

    data object LimitsNotPresent : OfflineSessionLimitsState
}
