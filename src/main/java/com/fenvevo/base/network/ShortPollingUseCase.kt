package com.fenvevo.base.network

import com.fenvevo.android.logging.Log
import com.fenvevo.base.network.model.polling.PollingConfig
import com.fenvevo.base.network.model.polling.PollingError
import com.fenvevo.base.network.model.polling.PollingResult
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.job

class ShortPollingUseCase @Inject constructor(
    private val dispatcher: CoroutinesDispatcherProvider,
) {
    private var pollingJob: Job? = null

    /**
     * Performs polling by repeatedly calling the provided onPoll suspend function until
     * shouldContinue returns false or an error occurs.
     *
     * @param pollingConfig Configuration for the polling operation including timing and backoff settings
     * @param shouldContinue Function that determines if polling should continue based on the results
     * @param onPoll Suspend function to be called for each polling attempt
     * @return A Flow of PollingResults containing the Events, errors, and completion status
     */
    fun <T : Any> startPolling(
        pollingConfig: PollingConfig = PollingConfig.default,
        shouldContinue: (T) -> Boolean,
        onPoll: suspend () -> Result<T>,
    ): Flow<PollingResult<T>> {
        // Stop any existing polling
        stopPolling()

        // The flow is cold, so pollingJob is set only once collection starts. A stopPolling call
        // before that leaves this flow unaffected.
        return channelFlow {
            // Update the polling job field as
            // we will need to cancel it if stopPolling is called
            pollingJob = currentCoroutineContext().job
            var attempt = 0
            var failed = 0
            var interval = pollingConfig.intervalMillis
            try {
                // Return from the flow when max attempts is reached.
                pollingConfig.maxAttempts?.let {
                    // attempt is still 0 here, so this returns only when maxAttempts is zero or
                    // negative, and then nothing at all is emitted.
                    if (attempt >= it) return@channelFlow
                }

                var result = onPoll()
                send(PollingResult.Data(result))

                while (true) {
                    if (result.isSuccess) {
                        // Reset counters on successful to allow fine-grain error handling.
                        failed = 0
                        // A success drops any backoff, so the next delay starts again from the
                        // base interval.
                        interval = pollingConfig.intervalMillis
                        val data = result.getOrThrow()
                        if (!shouldContinue(data)) {
                            send(PollingResult.Complete(data))
                            return@channelFlow
                        }
                    }

                    if (result.isFailure) {
                        failed++
                        if (pollingConfig.maxConsecutiveErrors?.let { failed >= it } == true) {
                            // Consecutive errors limit reached, cancel the polling.
                            send(PollingResult.Error(PollingError.MaxConsecutiveErrorsReached))
                            return@channelFlow
                        }

                        // The backoff is computed from the base interval. With a 1000 ms base and
                        // multiplier 2, failures give 2000, 4000, then 8000 ms, each capped at
                        // maxIntervalMillis.
                        interval =
                            pollingConfig.intervalMillis.calculateIntervalTime(
                                // Calculate the interval time for "backoffMultiplier ^ consecutive errors"
                                // and cap the max interval in case "backoffMultiplier ^ consecutive errors"
                                // is greater than maxIntervalMillis.
                                backoffMultiplier = pollingConfig.backoffMultiplier,
                                consecutiveErrors = failed,
                                maxInterval = pollingConfig.maxIntervalMillis,
                            )
                    }

                    // attempt counts finished polls, including the first one. With maxAttempts =
                    // 3, onPoll runs three times, unless shouldContinue stops it earlier.
                    attempt++
                    // Return from the flow when max attempts is reached.
                    if (pollingConfig.maxAttempts?.let { attempt >= it } == true) {
                        send(PollingResult.Error(PollingError.MaxAttemptsReached))
                        return@channelFlow
                    }

                    delay(interval)

                    // Return from the flow when max attempts is reached.
                    pollingConfig.maxAttempts?.let {
                        if (attempt >= it) return@channelFlow
                    }

                    // Call the onPoll function again to retry.
                    result = onPoll()
                    send(PollingResult.Data(result))
                    // Let the while loop continue to handle the result.
                }
            } catch (e: CancellationException) {
                // This handler must come before the Exception one, because CancellationException
                // is itself an Exception. Cancellation through stopPolling ends quietly, with no
                // Error emitted.
                Log.v("Polling cancelled")
            } catch (e: Exception) {
                // An exception thrown by onPoll, shouldContinue or send ends polling with a single
                // Generic error.
                send(PollingResult.Error(PollingError.Generic(e.message)))
            }
        }.cancellable().flowOn(dispatcher.io)
    }

    /**
     * Stops the ongoing polling operation if one is active.
     */
    fun stopPolling() {
        pollingJob?.cancel()
        // Clearing the field makes isPolling return false even before the cancelled job finishes.
        pollingJob = null
    }

    /**
     * Checks if polling is currently active.
     */
    fun isPolling(): Boolean = pollingJob?.isActive == true

    /**
     * Calculates the next polling interval based on the configuration and current state.
     * This function is used to determine the next interval in the polling loop.
     * It applies a backoff multiplier to the base interval, increasing the interval time
     * with each consecutive error. The calculated interval is capped at the maximum interval time.
     */
    private fun Long.calculateIntervalTime(
        backoffMultiplier: Double, // The multiplier to apply for backoff.
        consecutiveErrors: Int, // The number of consecutive errors that have occurred.
        maxInterval: Long, // The maximum interval time allowed.
    ): Long =
        min(
            (
                /* multiplier */ backoffMultiplier.pow(consecutiveErrors) * /* base */ this
            ).toLong(),
            /* max */ maxInterval,
        )
}
