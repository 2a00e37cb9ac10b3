/*
 * Schedules and cancels a periodic WorkManager job that runs SoloHybridUpdateProgressPollingWorker
 * under one unique work name. startPolling uses the UPDATE policy, so calling it again updates the
 * existing request instead of queuing a second one. stopPolling cancels the job by the same name,
 * and the worker calls it itself.
 */
package com.fenvevo.merchant.reader.hybridFwUpdate.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.fenvevo.android.logging.Log
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SoloHybridPollingScheduler @Inject constructor() {

    fun startPolling(context: Context) {
        Log.d("startPolling() called")
        val pollingWork = PeriodicWorkRequestBuilder<SoloHybridUpdateProgressPollingWorker>(
            POLLING_INTERVAL_IN_MINUTES,
            TimeUnit.MINUTES
        ).build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                SOLO_HYBRID_UPDATE_WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                pollingWork
            )
    }

    fun stopPolling(context: Context) {
        Log.d("stopPolling() called")
        WorkManager.getInstance(context).cancelUniqueWork(SOLO_HYBRID_UPDATE_WORK_NAME)
    }

    companion object {
        /**
         * This is WorkManager's minimum period, so the job cannot be made to run more often.
         */
        private const val POLLING_INTERVAL_IN_MINUTES = 15L
        const val SOLO_HYBRID_UPDATE_WORK_NAME = "solo_hybrid_update_work"
    }
}
