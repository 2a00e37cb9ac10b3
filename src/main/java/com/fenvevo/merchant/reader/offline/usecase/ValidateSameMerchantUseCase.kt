package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.contract.models.TransactionStatus
import com.fenvevo.contract.offline.auth.IdentityContract
import com.fenvevo.merchant.reader.offline.OfflinePreferencesManager
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import javax.inject.Inject

/**
 * UseCase responsible for checking if the current merchant is the same
 * as the one associated with the stored offline transactions.
 *
 * Compares [OfflinePreferencesManager.activeOfflineMerchantId] with the current merchant code
 * from [IdentityContract.getUserDetails]. If a stored id exists and does not match, the result is not valid.
 *
 * @param offlinePreferencesManager Manages offline-related preferences and state.
 * @param identityContract Provides user identity details, including the merchant code.
 */
class ValidateSameMerchantUseCase @Inject constructor(
    private val offlinePreferencesManager: OfflinePreferencesManager,
    private val identityContract: IdentityContract,
) {
    /**
     * A null stored id counts as Valid, so no restriction applies until a merchant id is recorded.
     * Example: stored "M1" with current "M2" gives NotValid carrying
     * RemoteTransactionStatus.Failed, while stored "M1" with current "M1" gives Valid.
     */
    operator fun invoke(): OfflineValidationResult {
        val currentMerchantCode = identityContract.getUserDetails().merchantCode
        val activeOfflineMerchantId = offlinePreferencesManager.activeOfflineMerchantId

        if (activeOfflineMerchantId != null && activeOfflineMerchantId != currentMerchantCode) {
            return OfflineValidationResult.NotValid(
                TransactionStatus.RemoteTransactionStatus.Failed,
            )
        }

        return OfflineValidationResult.Valid
    }
}
