package com.fenvevo.merchant.reader.offline.session.domain.usecase

import com.fenvevo.contract.offline.auth.IdentityContract
import com.fenvevo.contract.offline.reader.IsOfflineFeatureEnabledUseCaseContract
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineLimitsDataSource
import com.fenvevo.merchant.reader.offline.session.domain.contracts.OfflineSessionRepository
import com.fenvevo.merchant.reader.offline.session.domain.model.OfflineOperationResult
import com.fenvevo.merchant.reader.offline.storage.SumUpAppDatabase
import com.fenvevo.merchant.reader.offline.usecase.OfflinePaymentEligibilityUseCase

import javax.inject.Inject

/**
 * ValidateOfflineSessionStartConditionsUseCase
 *
 * Centralised precondition checks that must pass before an offline session is allowed to start.
 *
 * The checks are evaluated in order and the first failing one determines the result:
 * 1. User is logged in
 * 2. Merchant is eligible for offline features
 * 3. Offline transaction limits are present
 * 4. The offline feature is enabled
 * 5. No transactions are already stored locally
 * 6. No offline session is currently active
 */
class ValidateOfflineSessionStartConditionsUseCase @Inject constructor(
    private val identityContract: IdentityContract,
    private val offlineLimitsDataSource: OfflineLimitsDataSource,
    private val isOfflineFeatureEnabledUseCase: IsOfflineFeatureEnabledUseCaseContract,
    private val databaseRepo: SumUpAppDatabase?,
    private val offlineSessionRepository: OfflineSessionRepository,
    private val offlinePaymentEligibilityUseCase: OfflinePaymentEligibilityUseCase
) {

    /**
     * Checks the session start preconditions.
     *
     * @return StartOfflineSessionResult indicating success or the first failing condition
     */
    suspend operator fun invoke(): OfflineOperationResult.StartOfflineSessionResult {
        // Check 1: user must be logged in
        if (!identityContract.isLoggedIn()) {
            // Each check returns early, so a logged-out user never reaches the eligibility,
            // limits, feature or storage lookups.
            return OfflineOperationResult.StartOfflineSessionResult.UserLoggedOut
        }

        // Check 2: merchant must be eligible for offline features
        val isMerchantEligible = offlinePaymentEligibilityUseCase.invoke()
        // Eligibility is checked before limits and the feature flag. A merchant failing several of
        // these only gets the earliest result.
        if (!isMerchantEligible) {
            return OfflineOperationResult.StartOfflineSessionResult.NotEligible
        }

        // Check 3: offline transaction limits must be present
        if (!offlineLimitsDataSource.getOfflineTxLimits().arePresent) {
            return OfflineOperationResult.StartOfflineSessionResult.OfflineLimitsAbsent
        }

        // Check 4: offline feature must be enabled
        if (!isOfflineFeatureEnabledUseCase()) {
            return OfflineOperationResult.StartOfflineSessionResult.FeatureNotEnabled
        }

        // Check 5: no locally stored transactions
        val hasTransactionData = databaseRepo?.offlineTransactionModelDao()?.hasAnyData() ?: false
        // A null database or DAO yields false here, so a missing database never blocks starting a
        // session.
        if (hasTransactionData) {
            // A session cannot start while stored offline transactions remain.
            return OfflineOperationResult.StartOfflineSessionResult.TransactionsPresent
        }

        // Check 6: session must not already be active
        if (offlineSessionRepository.isActive()) {
            // This is checked last. An active session with stored transactions reports
            // TransactionsPresent, not SessionInProgress.
            return OfflineOperationResult.StartOfflineSessionResult.SessionInProgress
        }

        // Reached only when all six checks pass. Nothing is started here.
        return OfflineOperationResult.StartOfflineSessionResult.Success
    }
}
