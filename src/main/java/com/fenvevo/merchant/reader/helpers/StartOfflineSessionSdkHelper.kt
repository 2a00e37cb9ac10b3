/*
 * Starts an offline session by running the use case on the io dispatcher, then hands its result to
 * the callback on the main dispatcher. Any thrown exception is logged and turned into a Failure
 * result.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.android.logging.Log
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.merchant.reader.offline.session.domain.contracts.StartOfflineSessionCallback
import com.fenvevo.merchant.reader.offline.session.domain.model.OfflineOperationResult
import com.fenvevo.merchant.reader.offline.session.domain.usecase.StartOfflineSessionUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartOfflineSessionSdkHelper @Inject constructor(
    private val startOfflineSessionUseCase: StartOfflineSessionUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) {

    fun startOfflineSession(callback: StartOfflineSessionCallback) {
        // A new scope is built for each call and is not kept, so this method returns at once and
        // nothing here can cancel the launched work.
        CoroutineScope(SupervisorJob() + dispatcherProvider.io).launch {
            try {
                val result = startOfflineSessionUseCase()

                withContext(dispatcherProvider.main) {
                    callback.onResult(result)
                }
            } catch (exception: Exception) {
                // This branch runs when the use case or the callback throws. Only the exception
                // message is logged, and Failure is still delivered on the main dispatcher.
                Log.e("Failed to start offline session: ${exception.message}")
                withContext(dispatcherProvider.main) {
                    callback.onResult(OfflineOperationResult.StartOfflineSessionResult.Failure)
                }
            }
        }
    }
}
