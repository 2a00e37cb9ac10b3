package com.fenvevo.core.system.concurrency

import java.util.concurrent.CancellationException

/**
 * Calls the specified function block with this value as its receiver and returns its encapsulated
 * result if invocation was successful, catching any Throwable exception that was thrown from the
 * block function execution and encapsulating it as a failure.
 *
 * @param block suspended block to run
 */
suspend inline fun <T, R> T.runCatchingCoroutine(crossinline block: suspend T.() -> R): Result<R> =
  try {
    Result.success(block())
  } catch (e: CancellationException) {
    // Rethrown so coroutine cancellation keeps propagating instead of being returned as an
    // ordinary failure.
    throw e
  } catch (e: Throwable) {
    Result.failure(e)
  }
