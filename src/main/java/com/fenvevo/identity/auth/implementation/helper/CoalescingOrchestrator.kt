/*
 * Shares one in-flight load among concurrent callers of get. A mutex guards the shared State:
 * under the lock a caller reuses a pending deferred or creates a lazy one, then awaits it outside
 * the lock. When the load finishes, it either caches its result or clears the deferred so the next
 * call loads again.
 */
package com.fenvevo.identity.auth.implementation.helper

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**Loads the data from the factory once for all concurrent callers. The data is kept in memory and given
 * in every later call as long as keepDataInMemory allows it.*/
internal class CoalescingOrchestrator<T : Any>(
    private val factory: suspend () -> T,
    private val keepDataInMemory: (T) -> Boolean,
    private val awaitListener: (() -> Unit)? = null,
) {
    constructor(
        factory: suspend () -> T,
        keepDataInMemory: Boolean,
    ) : this(factory, { keepDataInMemory })

    data class State<T>(
        val data: T? = null,
        val deferred: Deferred<T>? = null,
        val isInitialized: Boolean = false,
    )

    private val mutex = Mutex()

    private var state = State<T>()

    suspend fun get(): T {
        // Fast path reads state without the mutex; data is non-null whenever isInitialized is set.
        if (state.isInitialized) return state.data!!
        return attemptLoad()
    }

    private suspend fun attemptLoad(): T =
        coroutineScope {
            mutex.withLock {
                if (state.isInitialized) return@coroutineScope state.data!!

                // A cancelled deferred also counts as completed, so it is replaced and the load is
                // retried.
                state.deferred?.takeIf { !it.isCompleted } ?: async(start = CoroutineStart.LAZY) {
                    val data = factory()
                    mutex.withLock {
                        state = if (keepDataInMemory(data)) {
                            State(data, isInitialized = true)
                        } else {
                            state.copy(deferred = null)
                        }
                    }
                    data
                }.also {
                    state = state.copy(deferred = it)
                }
            }
                .let {
                    // The lock is already released here, so other callers can join the same
                    // deferred; the lazy deferred starts at this await.
                    try {
                        awaitListener?.invoke()
                        it.await()
                    } catch (e: CancellationException) {
                        // Null makes the trailing get run again, which starts a fresh load if one
                        // is needed.
                        null
                    }
                }
        } ?: get()
}
