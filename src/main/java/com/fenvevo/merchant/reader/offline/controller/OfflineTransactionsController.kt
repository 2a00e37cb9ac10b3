/*
 * Exposes offline-session operations to callers as suspend functions and a Flow by forwarding each
 * call to an injected use case and converting its result into contract model types. Use cases that
 * report through callbacks are bridged by a per-call CompletableDeferred, which the callback
 * completes and the caller awaits. Start and stop results pass through
 * OfflineTransactionControllerMapper. The class keeps no mutable state of its own, and every call
 * creates its own deferred.
 */
package com.fenvevo.merchant.reader.offline.controller

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.offline.controller.OfflineTransactionsControllerContract
import com.fenvevo.contract.offline.model.CurrentOfflineSessionResult
import com.fenvevo.contract.offline.model.OfflineSecurityUpdateResult
import com.fenvevo.contract.offline.model.OfflineSessionLimitsState
import com.fenvevo.contract.offline.model.OfflineSessionResult
import com.fenvevo.contract.offline.model.UploadOfflineTransactionsResult
import com.fenvevo.contract.offline.OfflineSessionState
import com.fenvevo.contract.offline.OfflineUploadFailureReasons
import com.fenvevo.merchant.reader.offline.callbacks.UploadOfflineTransactionsStatusListener
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.GetOfflineLimitsUseCase
import com.fenvevo.merchant.reader.offline.session.domain.usecase.StartOfflineSessionUseCase
import com.fenvevo.merchant.reader.offline.session.domain.usecase.StopOfflineSessionUseCase
import com.fenvevo.merchant.reader.offline.usecase.GetCurrentOfflineSessionInfoUseCase
import com.fenvevo.merchant.reader.offline.usecase.ObserveOfflineSessionInfoUseCase
import com.fenvevo.merchant.reader.offline.usecase.UpdateOfflineLimitationsIfEnabledUseCase
import com.fenvevo.merchant.reader.offline.usecase.UploadOfflineTransactionsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow

class OfflineTransactionsController @Inject constructor(
    private val startOfflineSessionUseCase: StartOfflineSessionUseCase,
    private val stopOfflineSessionUseCase: StopOfflineSessionUseCase,
    private val updateOfflineLimitationsIfEnabledUseCase: UpdateOfflineLimitationsIfEnabledUseCase,
    private val getCurrentOfflineSessionInfoUseCase: GetCurrentOfflineSessionInfoUseCase,
    private val observeOfflineSessionInfoUseCase: ObserveOfflineSessionInfoUseCase,
    private val uploadOfflineTransactionsUseCase: UploadOfflineTransactionsUseCase,
    private val getOfflineLimitsUseCase: GetOfflineLimitsUseCase,
    private val mapper: OfflineTransactionControllerMapper,
) : OfflineTransactionsControllerContract {

    override suspend fun fetchCurrentOfflineSession(): CurrentOfflineSessionResult {
        Log.v("fetchCurrentOfflineSession() called")
        // The use case callback completes this deferred, and the await at the end suspends until
        // then, so if the callback is never invoked this call stays suspended until its coroutine
        // is cancelled.
        val deferred = CompletableDeferred<CurrentOfflineSessionResult>()
        try {
            getCurrentOfflineSessionInfoUseCase { result ->
                deferred.complete(CurrentOfflineSessionResult.fromOfflineSessionInfo(result))
            }
        } catch (e: Exception) {
            // If the use case throws synchronously, await rethrows that exception. If the callback
            // had already completed the deferred, this call has no effect and the earlier result
            // is returned.
            deferred.completeExceptionally(e)
        }
        return deferred.await()
    }

    override suspend fun fetchOfflineLimits(): OfflineSessionLimitsState {
        val result = getOfflineLimitsUseCase()
        // The five limit fields are copied, in the order Limits takes them, only when arePresent
        // is true. Otherwise they are not read and LimitsNotPresent is returned.
        return if (result.arePresent) {
            OfflineSessionLimitsState.Limits(
                result.maxAmountPerSession,
                result.maxAmountPerTransaction,
                result.minAmountPerTransaction,
                result.maxTransactionsPerSession,
                result.transactionSessionDuration,
            )
        } else {
            OfflineSessionLimitsState.LimitsNotPresent
        }
    }

    override fun observeOfflineSessionState(): Flow<OfflineSessionState> {
        Log.v("observeOfflineSessionState() called")
        // The use case's Flow is returned unchanged, and nothing is collected or transformed here.
        return observeOfflineSessionInfoUseCase()
    }

    override suspend fun startOfflineSession(): OfflineSessionResult {
        Log.v("startOfflineSession() called")
        // The domain result is reduced to a contract enum. For example, a start that finds a
        // session already running yields SessionInProgress, which maps to SESSION_IN_PROGRESS.
        return startOfflineSessionUseCase().let {
            mapper.mapOfflineOperationResultToOfflineSessionResult(it)
        }
    }

    override suspend fun stopOfflineSession(): OfflineSessionResult {
        Log.v("stopOfflineSession() called")
        // This uses the same mapper as start, where NoActiveSession maps to NO_ACTIVE_SESSION.
        return stopOfflineSessionUseCase().let {
            mapper.mapOfflineOperationResultToOfflineSessionResult(it)
        }
    }

    override suspend fun updateSecurityPatch(): OfflineSecurityUpdateResult {
        Log.v("updateSecurityPatch() called")
        // This uses the same callback-to-deferred bridge as fetchCurrentOfflineSession, with the
        // result converted by OfflineSecurityUpdateResult.fromSecurityUpdateResult.
        val deferred = CompletableDeferred<OfflineSecurityUpdateResult>()
        try {
            updateOfflineLimitationsIfEnabledUseCase { result ->
                deferred.complete(OfflineSecurityUpdateResult.fromSecurityUpdateResult(result))
            }
        } catch (e: Exception) {
            deferred.completeExceptionally(e)
        }
        return deferred.await()
    }

    override suspend fun uploadOfflineTransactions(): UploadOfflineTransactionsResult {
        Log.v("uploadOfflineTransactions() called")
        val deferred = CompletableDeferred<UploadOfflineTransactionsResult>()
        try {
            // Both listener methods complete the same deferred, so whichever fires first decides
            // the result, because later complete calls return false and are ignored.
            val callback = object : UploadOfflineTransactionsStatusListener {
                override fun onUploadSuccess() {
                    deferred.complete(UploadOfflineTransactionsResult.Success)
                }

                override fun onUploadFailure(error: OfflineUploadFailureReasons) {
                    // An upload failure is returned as a Failure value that carries the reason
                    // rather than being thrown. Only exceptions from the use case call itself
                    // reach await as errors.
                    deferred.complete(UploadOfflineTransactionsResult.Failure(error))
                }
            }
            uploadOfflineTransactionsUseCase(callback)
        } catch (e: Exception) {
            deferred.completeExceptionally(e)
        }
        return deferred.await()
    }
}
