/*
 * Tests ShortPollingUseCase's flow: it keeps fetching while shouldContinue holds, and ends in
 * Complete or in one of two PollingError results. The fast config keeps intervals at 5–20 ms so
 * the limits are hit quickly.
 */
package com.fenvevo.base.network

import com.fenvevo.base.network.model.polling.PollingConfig
import com.fenvevo.base.network.model.polling.PollingError
import com.fenvevo.base.network.model.polling.PollingResult
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ShortPollingUseCaseTest {
    private val polling = ShortPollingUseCase(CoroutinesDispatcherProvider())
    /**
     * The attempt limit is 5 and the error limit is 2 consecutive failures; the short intervals
     * keep the test fast.
     */
    private val fast = PollingConfig(intervalMillis = 5, maxIntervalMillis = 20, maxAttempts = 5, maxConsecutiveErrors = 2)

    @Test
    fun pollsUntilTheEndState() {
        val states = ArrayDeque(listOf("pending", "pending", "done"))
        val results = runBlocking {
            // The fetch lambda pops one queued state per call, so the third call returns "done"
            // and stops the polling.
            polling.startPolling(fast, shouldContinue = { it != "done" }) { Result.success(states.removeFirst()) }.toList()
        }
        // Three fetches yield four emitted items, the last being Complete with the final state.
        assertEquals(4, results.size)
        assertEquals(PollingResult.Complete("done"), results.last())
    }

    @Test
    fun stopsOnConsecutiveErrorsOrAttemptLimit() {
        val failing = runBlocking {
            polling.startPolling<String>(fast, shouldContinue = { true }) { Result.failure(IllegalStateException()) }.toList()
        }
        assertEquals(PollingResult.Error(PollingError.MaxConsecutiveErrorsReached), failing.last())
        // With maxConsecutiveErrors 2, an always-failing fetch ends the flow after 3 items, the
        // last being the error.
        assertEquals(3, failing.size)

        val endless = runBlocking {
            polling.startPolling(fast, shouldContinue = { true }) { Result.success("pending") }.toList()
        }
        assertEquals(PollingResult.Error(PollingError.MaxAttemptsReached), endless.last())
        // With maxAttempts 5, a never-finishing fetch yields 6 items, the last being
        // MaxAttemptsReached.
        assertEquals(6, endless.size)
    }
}
