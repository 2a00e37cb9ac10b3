/*
 * Turns the backend's offline limits into the domain model that an OfflineLimitsDataSource saves.
 */
package com.fenvevo.merchant.reader.offline.limits.data

import com.fenvevo.merchant.reader.generated.offline.batchupload.model.OfflineLimitsApiModel
import com.fenvevo.merchant.reader.offline.limits.domain.model.OfflineTransactionLimits
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OfflineLimitsApiToDomainMapper @Inject constructor() {
    /**
     * The amounts and the count pass through unchanged. The session duration arrives in minutes
     * and is converted to milliseconds, so 30 becomes 1,800,000.
     */
    fun map(limits: OfflineLimitsApiModel, maxSessionDurationMin: Int) = OfflineTransactionLimits(
        maxAmountPerSession = limits.maxAmountPerSession,
        maxAmountPerTransaction = limits.maxAmountPerTransaction,
        minAmountPerTransaction = limits.minAmountPerTransaction,
        maxTransactionsPerSession = limits.maxTransactionsPerSession,
        transactionSessionDuration = TimeUnit.MINUTES.toMillis(maxSessionDurationMin.toLong()),
    )
}
