/*
 * Decides whether an online payment may proceed and reports the answer as a Boolean through a
 * callback. An active offline session answers true at once. Otherwise a background coroutine,
 * limited to ten seconds, uploads stored offline transactions when the merchant matches and
 * answers with the upload outcome. Timeouts and exceptions both answer false.
 */
package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.offline.OfflineObservabilityContract
import com.fenvevo.contract.offline.OfflineObservabilityEvent
import com.fenvevo.contract.offline.OfflineUploadFailureReasons
import com.fenvevo.merchant.reader.offline.callbacks.UploadOfflineTransactionsStatusListener
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import com.fenvevo.merchant.reader.offline.session.domain.usecase.IsOfflineSessionActiveUseCase
import com.fenvevo.merchant.reader.offline.storage.OfflineStorageManager
import com.fenvevo.merchant.reader.offline.utils.CoroutinesDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class OnlinePaymentEligibilityUseCase @Inject constructor(
    private val offlineStorageManager: OfflineStorageManager,
    private val validateSameMerchantUseCase: ValidateSameMerchantUseCase,
    private val uploadOfflineTransactionsUseCase: UploadOfflineTransactionsUseCase,
    private val isOfflineSessionActive: IsOfflineSessionActiveUseCase,
    val dispatcherProvider: CoroutinesDispatcherProvider,
    val observabilityContract: OfflineObservabilityContract,
) {

    /**
     * SupervisorJob keeps one failed check from cancelling the scope, so later calls can still
     * launch on it.
     */
    private val coroutineScope = CoroutineScope(dispatcherProvider.io + SupervisorJob())

    /**
     * Turns the listener-based upload into a suspend call that waits until either listener method
     * completes the deferred; complete ignores any later outcome, so only the first one counts.
     */
    private suspend fun invokeUploadUseCase(): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        uploadOfflineTransactionsUseCase.invoke(
            callback = object : UploadOfflineTransactionsStatusListener {
                override fun onUploadFailure(error: OfflineUploadFailureReasons) {
                    deferred.complete(false)
                    Log.d("UploadOfflineTransactionsUseCase: onUploadFailure: $error")
                }

                override fun onUploadSuccess() {
                    Log.d("UploadOfflineTransactionsUseCase: onUploadSuccess")
                    deferred.complete(true)
                }
            },
        )
        return deferred.await()
    }

    operator fun invoke(callback: (Boolean) -> Unit) {
        Log.d("OnlinePaymentEligibilityUseCase")

        // This path calls back synchronously on the caller's thread, while the other path calls
        // back from the IO coroutine.
        if (isOfflineSessionActive()) {
            callback(true)
            return
        }

        coroutineScope.launch {
            try {
                // A timed-out check counts as not eligible
                val result = withTimeoutOrNull(10000L) {
                    val hasOfflineTransactions = offlineStorageManager.hasOfflineTransactions()
                    // An upload is needed only when the merchant matches and transactions are
                    // stored; for example, a matching merchant with stored transactions and a
                    // failed upload gives false, while a different merchant or an empty store
                    // gives true without uploading.
                    return@withTimeoutOrNull when {
                        validateSameMerchantUseCase() is OfflineValidationResult.Valid && hasOfflineTransactions ->
                            invokeUploadUseCase()

                        else -> true
                    }
                } ?: false
                callback(result)
            } catch (exception: Exception) {
                // Any exception in the check is logged, reported as an eligibility-check failure
                // event and answered with false, so the caller always receives an answer.
                Log.e("OnlinePaymentEligibilityUseCase: Exception during eligibility check", exception)
                observabilityContract.logException(OfflineObservabilityEvent.OnlineEligibilityCheckFailure(throwable = exception))
                callback(false)
            }
        }
    }
}
