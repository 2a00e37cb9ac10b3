package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.offline.OfflineUploadFailureReasons
import com.fenvevo.contract.offline.auth.IdentityContract
import com.fenvevo.merchant.reader.offline.callbacks.UploadOfflineTransactionsStatusListener
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import com.fenvevo.merchant.reader.offline.network.api.upload.OfflineTransactionsUploadApi
import com.fenvevo.merchant.reader.offline.network.model.OfflineApiResponse
import com.fenvevo.merchant.reader.offline.storage.OfflineStorageManager
import javax.inject.Inject

/**
 * UseCase handling the upload of offline transactions to the backend.
 *
 * Performs several validations before starting the upload process, such as:
 * - User authentication
 * - Presence of offline transactions in local storage
 * - Verification that the current merchant matches the one that created the offline transactions
 *
 * If all validations pass, it delegates the upload process to [OfflineTransactionsUploadApi].
 *
 * On success:
 * - Extracts the crypto header from the response
 * - Delegates to [HandleOfflineTransactionsUploadSuccess]
 * - Notifies the callback with success
 *
 * On failure or error, notifies the callback with a specific [OfflineUploadFailureReasons].
 *
 * @param offlineTransactionsUploadApi API responsible for uploading offline transactions.
 * @param offlineStorageManager Manages access to locally stored offline transactions.
 * @param handleSuccessCase UseCase to handle post-upload success actions.
 * @param identityContract Provides user identity and authentication status.
 * @param validateSameMerchantUseCase Ensures the merchant performing the upload is the same as the one who created the offline transactions.
 */
class UploadOfflineTransactionsUseCase @Inject constructor(
    private val offlineTransactionsUploadApi: OfflineTransactionsUploadApi,
    private val offlineStorageManager: OfflineStorageManager,
    private val handleSuccessCase: HandleOfflineTransactionsUploadSuccess,
    private val identityContract: IdentityContract,
    private val validateSameMerchantUseCase: ValidateSameMerchantUseCase,
) {
    /**
     * Each call reports at most one outcome through the callback. Checks run in a fixed order:
     * login, stored transactions, merchant match, then upload.
     */
    suspend operator fun invoke(callback: UploadOfflineTransactionsStatusListener) {
        val isLoggedIn = identityContract.isLoggedIn()
        // Both flags are read before any check, so storage is queried even when the user is logged
        // out.
        val hasOfflineTransactions = offlineStorageManager.hasOfflineTransactions()

        // holds true when the current merchant differs from the one that created the offline transactions
        val isUploadAttemptedByTheSameMerchant by lazy {
            // Lazy, so the merchant validation runs only after login and stored transactions have
            // both been confirmed.
            validateSameMerchantUseCase() is OfflineValidationResult.NotValid
        }

        // check if current user is logged in
        if (!isLoggedIn) {
            OfflineUploadFailureReasons.UserNotLoggedIn.let {
                callback.onUploadFailure(it)
                Log.e(TAG, it.message)
            }
            return
        }

        // check if there are offline transactions to upload
        if (!hasOfflineTransactions) {
            OfflineUploadFailureReasons.NoOfflineTransactions.let {
                callback.onUploadFailure(it)
                Log.e(TAG, it.message)
            }
            return
        }

        // check if the current merchant is the one that created the offline transactions
        if (isUploadAttemptedByTheSameMerchant) {
            OfflineUploadFailureReasons.DifferentMerchant.let {
                callback.onUploadFailure(it)
                Log.e(TAG, it.message)
            }
            return
        }

        // upload offline transactions to remote server
        try {
            // Exceptions from the API call and from the success handler both land here and are
            // reported as Exception, with the thrown message appended to the log.
            uploadOfflineTransactions(callback)
        } catch (e: Exception) {
            OfflineUploadFailureReasons.Exception.let {
                callback.onUploadFailure(it)
                Log.e(TAG, it.message + e.message)
            }
        }
    }

    private suspend fun uploadOfflineTransactions(callback: UploadOfflineTransactionsStatusListener) {
        val response = offlineTransactionsUploadApi.uploadOfflineTransactions()
        when (response) {
            is OfflineApiResponse.Success -> {
                val cryptoHeader = response.data?.cryptoHeader
                // Runs before the success callback. If it throws, the caller receives an Exception
                // failure instead of success.
                handleSuccessCase(cryptoHeader)
                callback.onUploadSuccess()
            }

            is OfflineApiResponse.Error -> {
                OfflineUploadFailureReasons.ServerError.let {
                    callback.onUploadFailure(it)
                    Log.e(TAG, it.message + response.message)
                }
            }

            else -> {
                // Any response type other than Success or Error returns without notifying the
                // callback.
                return
            }
        }
    }

    companion object {
        private const val TAG = "UploadOfflineTransactionsUseCase"
    }
}
