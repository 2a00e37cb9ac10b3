/*
 * Contracts for offline limits: where limits are kept, how one limit is checked and what a check
 * returns.
 */
package com.fenvevo.merchant.reader.offline.limits.domain.contracts

import com.fenvevo.contract.models.TransactionStatus
import com.fenvevo.merchant.reader.offline.limits.domain.model.OfflineTransactionData
import com.fenvevo.merchant.reader.offline.limits.domain.model.OfflineTransactionLimits

/**
 * OfflinePreferencesManager implements this and reads missing limits as 0.
 */
interface OfflineLimitsDataSource {
    fun getOfflineTxLimits(): OfflineTransactionLimits
    fun saveOfflineTxLimits(limits: OfflineTransactionLimits)
}

/** One offline limit, checked against the stored transactions and the amount about to be taken. */
fun interface OfflineTransactionLimitStrategy {
    fun isLimitExceeded(data: OfflineTransactionData): OfflineValidationResult
}

sealed interface OfflineValidationResult {
    data object Valid : OfflineValidationResult

    /**
     * Carries the failure status that names the broken limit.
     */
    data class NotValid(val status: TransactionStatus) : OfflineValidationResult
}
