/*
 * Runs a block once after a delay in milliseconds on the injected executor; the returned future
 * can cancel it.
 */
package com.fenvevo.identity.auth.implementation.helper

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class TaskScheduler(private val executor: ScheduledExecutorService) {
    fun schedule(delay: Long, block: () -> Unit): ScheduledFuture<*> =
        executor.schedule(Runnable { block() }, delay, TimeUnit.MILLISECONDS)
}
