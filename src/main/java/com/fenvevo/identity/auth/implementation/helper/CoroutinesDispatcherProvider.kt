/*
 * Supplies coroutine dispatchers through open members so they can be overridden; main skips
 * redispatch when already on the main thread.
 */
package com.fenvevo.identity.auth.implementation.helper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal open class CoroutinesDispatcherProvider {
    open val io: CoroutineDispatcher = Dispatchers.IO
    open val default: CoroutineDispatcher = Dispatchers.Default
    open val main: CoroutineDispatcher = Dispatchers.Main.immediate
}
