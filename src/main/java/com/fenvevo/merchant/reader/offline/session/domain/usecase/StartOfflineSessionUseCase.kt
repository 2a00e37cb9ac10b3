package com.fenvevo.merchant.reader.offline.session.domain.usecase

import com.fenvevo.merchant.reader.offline.session.domain.contracts.OfflineSessionRepository
import com.fenvevo.merchant.reader.offline.session.domain.model.OfflineOperationResult.StartOfflineSessionResult

import javax.inject.Inject

/**
 * Use case for starting an offline transaction session.
 *
 * It handles the orchestration of:
 * - Validating session start conditions
 * - Coordinating session initialization
 * - Return appropriate result status of the operation.
 */
class StartOfflineSessionUseCase @Inject constructor(
    private val offlineSessionRepository: OfflineSessionRepository,
    private val validateOfflineSessionStartConditionsUseCase:
    ValidateOfflineSessionStartConditionsUseCase,
) {
    suspend operator fun invoke(): StartOfflineSessionResult {
        val preconditionResult = validateOfflineSessionStartConditionsUseCase()
        // Only the validator's Success starts the session. Any other result is returned unchanged
        // and nothing is written. A start after an earlier one overwrites the stored start time.
        return if (preconditionResult == StartOfflineSessionResult.Success) {
            offlineSessionRepository.startOfflineSession()
            StartOfflineSessionResult.Success
        } else {
            preconditionResult
        }
    }
}
