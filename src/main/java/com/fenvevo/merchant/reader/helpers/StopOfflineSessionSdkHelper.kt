/*
 * Stops an offline session by running the use case on the io dispatcher, then passes its result to
 * the callback on the main dispatcher. Any thrown exception is logged and reported as a Failure
 * result.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.android.logging.Log
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.merchant.reader.offline.session.domain.contracts.StopOfflineSessionCallback
import com.fenvevo.merchant.reader.offline.session.domain.model.OfflineOperationResult
import com.fenvevo.merchant.reader.offline.session.domain.usecase.StopOfflineSessionUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StopOfflineSessionSdkHelper @Inject constructor(
    private val stopOfflineSessionUseCase: StopOfflineSessionUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) {

    fun stopOfflineSession(callback: StopOfflineSessionCallback) {
        // Each call creates its own unstored scope, so the call returns right away and the stop
        // work has no owner that could cancel it.
        CoroutineScope(SupervisorJob() + dispatcherProvider.io).launch {
            try {
                val result = stopOfflineSessionUseCase()

                withContext(dispatcherProvider.main) {
                    callback.onResult(result)
                }
            } catch (exception: Exception) {
                // An exception from the use case, or from the callback itself, ends up here. After
                // its message is logged, a generic Failure is sent on the main dispatcher.
                Log.e("Failed to stop offline session: ${exception.message}")
                withContext(dispatcherProvider.main) {
                    callback.onResult(OfflineOperationResult.StopOfflineSessionResult.Failure)
                }
            }
        }
    }
}
