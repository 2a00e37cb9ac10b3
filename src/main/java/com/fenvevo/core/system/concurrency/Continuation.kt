/*
 * Adapts the standard result-based continuation to two callbacks, so subclasses implement resume
 * and resumeWithException instead of resumeWith.
 */
package com.fenvevo.core.system.concurrency

import kotlin.coroutines.CoroutineContext

abstract class Continuation<in T : Any> : kotlin.coroutines.Continuation<T> {

  abstract override val context: CoroutineContext

  abstract fun resume(value: T)

  abstract fun resumeWithException(exception: Throwable)

  override fun resumeWith(result: Result<T>) {
    result
      .onSuccess { resume(it) }
      .onFailure { resumeWithException(it) }
  }
}
