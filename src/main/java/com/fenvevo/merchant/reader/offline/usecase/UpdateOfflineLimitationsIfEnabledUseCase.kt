/*
 * Gates the refresh of offline limits on the offline feature flag and turns the repository's
 * success or failure callback into one boolean. When the feature is off, the repository is never
 * called and the callback gets false at once.
 */
package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.contract.offline.reader.IsOfflineFeatureEnabledUseCaseContract
import com.fenvevo.merchant.reader.offline.callbacks.SecurityPatchUpdateCallback
import com.fenvevo.merchant.reader.offline.network.api.limits.OfflineSecurityPatchRepository
import javax.inject.Inject

/** Refreshes the offline limits and BIN block list when the offline feature is on; reports whether it did. */
class UpdateOfflineLimitationsIfEnabledUseCase @Inject constructor(
    private val isOfflineFeatureEnabledUseCase: IsOfflineFeatureEnabledUseCaseContract,
    private val offlineSecurityPatchRepository: OfflineSecurityPatchRepository,
) {
    suspend operator fun invoke(callback: (Boolean) -> Unit) {
        // Because callback returns Unit, return callback(false) both reports the result and leaves
        // the function.
        if (!isOfflineFeatureEnabledUseCase()) return callback(false)
        offlineSecurityPatchRepository.updateOfflineLimits(object : SecurityPatchUpdateCallback {
            override fun onSuccess() = callback(true)
            override fun onFailure() = callback(false)
        })
    }
}
