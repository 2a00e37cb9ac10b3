package com.fenvevo.merchant.reader.offline.session.domain.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.offline.OfflineUploadFailureReasons
import com.fenvevo.merchant.reader.offline.callbacks.UploadOfflineTransactionsStatusListener
import com.fenvevo.merchant.reader.offline.session.domain.contracts.OfflineSessionRepository
import com.fenvevo.merchant.reader.offline.session.domain.model.OfflineOperationResult.StopOfflineSessionResult
import com.fenvevo.merchant.reader.offline.usecase.UploadOfflineTransactionsUseCase

import javax.inject.Inject

/**
 * Use case for stopping an offline transaction session.
 *
 * It handles the orchestration of:
 * - Validating session stop conditions
 * - Stopping the session
 * - Attempting upload of remaining transactions
 * - Return appropriate result status of the operation
 */
class StopOfflineSessionUseCase @Inject constructor(
    private val offlineSessionRepository: OfflineSessionRepository,
    private val validateOfflineSessionStopConditionsUseCase:
    ValidateOfflineSessionStopConditionsUseCase,
    private val uploadOfflineTransactionsUseCase: UploadOfflineTransactionsUseCase,
) {
    suspend operator fun invoke(): StopOfflineSessionResult {
        val preconditionResult = validateOfflineSessionStopConditionsUseCase()
        // A failed validation returns its result without stopping the session or uploading
        // anything.
        if (preconditionResult == StopOfflineSessionResult.Success) {
            // Stop the session before attempting upload
            offlineSessionRepository.stopOfflineSession()

            // Attempt upload of remaining transactions
            uploadOfflineTransactionsUseCase(object : UploadOfflineTransactionsStatusListener {
                override fun onUploadSuccess() {
                    Log.d("Upload success")
                }

                override fun onUploadFailure(error: OfflineUploadFailureReasons) {
                    Log.d("Upload failure: $error")
                }
            })
            // The upload outcome only reaches the log, so this returns Success whether the
            // remaining transactions upload or not.
            return StopOfflineSessionResult.Success
        }
        return preconditionResult
    }
}
