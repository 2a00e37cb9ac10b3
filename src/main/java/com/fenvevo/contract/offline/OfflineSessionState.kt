package com.fenvevo.contract.offline

import java.math.BigDecimal

/**
 * Offline session state.
 *
 */
sealed interface OfflineSessionState {

    /**
     * An offline session is in progress.
     */
    data class ActiveSession(
        val remainingTimeMillis: Long,
        val approvedTransactionCount: Int,
        val failedTransactionCount: Int,
        val totalApprovedAmount: BigDecimal,
        val totalTransactionCount: Int,
        val currency: String,
        val offlineSessionStartTime: Long,
        val transactionSessionDuration: Long
    ) : OfflineSessionState

    /**
     * There is no offline session at the moment.
     *
     */
    data object NoActiveSession : OfflineSessionState
}
