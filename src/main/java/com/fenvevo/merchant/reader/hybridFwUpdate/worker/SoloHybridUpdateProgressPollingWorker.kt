/*
 * A coroutine worker that runs on each period, checks the hybrid feature flag, reads the reader's
 * firmware update state, and stores whether polling should go on. WorkManager builds it from only
 * a context and parameters, so its use cases and the scheduler are fetched lazily through a Hilt
 * entry point on the singleton component. When the reported endpoint is IDLE, it cancels its own
 * periodic work through the scheduler. Both branches return success, so WorkManager never retries
 * a run.
 */
package com.fenvevo.merchant.reader.hybridFwUpdate.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.GetSoloFwUpdateStateUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.IsSoloFwHybridFeatureEnabledUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.SetSoloHybridPollingStatusUseCase
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SwuEndpointInfo
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Worker which polls info of solo for update needed.
 * It uses the [GetSoloFwUpdateStateUseCase] to read the update state.
 * The polling states are saved using [SetSoloHybridPollingStatusUseCase].
 * When the reader is idle, it stops the polling using [SoloHybridPollingScheduler.stopPolling].
 * */
class SoloHybridUpdateProgressPollingWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * This lookup is made on first use inside doWork, not when the worker is built.
     */
    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(
            applicationContext,
            WorkerEntryPoint::class.java
        )
    }
    private val getSoloFwUpdateStateUseCase by lazy {
        entryPoint.getSoloFwUpdateStateUseCase()
    }
    private val setSoloHybridPollingStatusUseCase by lazy {
        entryPoint.setSoloHybridPollingStatusUseCase()
    }
    private val isSoloFwHybridFeatureEnabledUseCase by lazy {
        entryPoint.isSoloFwHybridFeatureEnabledUseCase()
    }
    private val soloHybridPollingScheduler by lazy { entryPoint.getSoloHybridPollingScheduler() }

    /**
     * A null status, such as after a failed state read, does not match IDLE, so polling continues
     * and tries again next period.
     */
    private fun stopPollingForIdleState(status: SwuEndpointInfo?) {
        if (status == SwuEndpointInfo.IDLE) {
            Log.d("stopPollingForIdleState() called with: status = $status")
            soloHybridPollingScheduler.stopPolling(applicationContext)
        }
    }

    override suspend fun doWork(): Result {
        Log.d("doWork() called")
        return if (isSoloFwHybridFeatureEnabledUseCase()) {
            val status = getSoloFwUpdateStateUseCase().getOrNull()
            Log.d("status = $status")
            // Only READY_TO_INSTALL stores true; any other state, or null from a failed read,
            // stores false.
            val shouldPoll = status?.endpointInfo == SwuEndpointInfo.READY_TO_INSTALL
            setSoloHybridPollingStatusUseCase(shouldPoll)
            stopPollingForIdleState(status?.endpointInfo)
            Result.Success(Data.EMPTY)
        } else {
            Log.i("Solo Hybrid feature not enabled, exiting")
            // This clears the stored status, but the periodic work itself is not cancelled here.
            setSoloHybridPollingStatusUseCase(false)
            Result.Success(Data.EMPTY)
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkerEntryPoint {
        fun getSoloFwUpdateStateUseCase(): GetSoloFwUpdateStateUseCase
        fun setSoloHybridPollingStatusUseCase(): SetSoloHybridPollingStatusUseCase
        fun isSoloFwHybridFeatureEnabledUseCase(): IsSoloFwHybridFeatureEnabledUseCase
        fun getSoloHybridPollingScheduler(): SoloHybridPollingScheduler
    }
}
