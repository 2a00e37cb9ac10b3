/*
 * Provides injectable coroutine dispatchers; each property is open, so a subclass can return
 * different dispatchers.
 */
package com.fenvevo.core.system.concurrency

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class CoroutinesDispatcherProvider @Inject constructor() {
  open val default: CoroutineDispatcher = Dispatchers.Default
  open val io: CoroutineDispatcher = Dispatchers.IO
  /**
   * Immediate skips re-dispatching when the caller is already on the main thread.
   */
  open val main: CoroutineDispatcher = Dispatchers.Main.immediate
}
