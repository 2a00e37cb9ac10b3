/*
 * Checks a proposed offline payment amount against a set of injected limit strategies, using the
 * offline transactions already in storage. The stored history and the new amount are wrapped in
 * one OfflineTransactionData that each strategy receives, and the first NotValid answer becomes
 * the result.
 */
package com.fenvevo.merchant.reader.offline.limits.domain.usecase

import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineTransactionLimitStrategy
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import com.fenvevo.merchant.reader.offline.limits.domain.model.OfflineTransactionData
import com.fenvevo.merchant.reader.offline.storage.OfflineStorageManager
import java.math.BigDecimal
import javax.inject.Inject

class OfflineTransactionLimitsCheckerUseCase @Inject constructor(
    private val storageManager: OfflineStorageManager,
    private val limitStrategies: Set<@JvmSuppressWildcards OfflineTransactionLimitStrategy>,
) {
    suspend operator fun invoke(amount: BigDecimal): OfflineValidationResult {
        // A null result from storage counts as no prior transactions, so the strategies still run
        // against an empty history.
        val transactions = storageManager.getOfflineTransactionData() ?: emptyList()

        val data = OfflineTransactionData(transactions, amount)

        // The first strategy reporting an exceeded limit is evaluated again to produce the result.
        val validationResult = limitStrategies
            .firstOrNull { strategy -> strategy.isLimitExceeded(data) is OfflineValidationResult.NotValid }
            ?.isLimitExceeded(data)

        // Valid is returned when the set is empty or no strategy reports NotValid.
        return validationResult ?: OfflineValidationResult.Valid
    }
}
