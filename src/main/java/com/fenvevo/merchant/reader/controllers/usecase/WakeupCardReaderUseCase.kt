/*
 * Wakes the card reader and suspends until the event bus reports that it is ready, already
 * connected or failing, giving up after a timeout. invoke moves to the main dispatcher and wraps
 * the wait in withTimeoutOrNull. doCleanAndWakeUpCardReader stores the continuation, registers for
 * events, then starts the wake-up. Whichever subscriber fires first resumes that continuation
 * through resumeAndUnsubscribe. This unregisters the listener and clears the continuation, so
 * later events do nothing.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent
import com.fenvevo.merchant.reader.cardreader.events.ReaderAlreadyConnectedEvent
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WakeupCardReaderUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val eventBusWrapper: EventBusWrapper,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    /**
     * Shared between the suspending call and the subscribers. It is non-null only while a wake-up
     * is pending.
     */
    private var continuation: CancellableContinuation<Result<Boolean>>? = null

    private suspend fun doCleanAndWakeUpCardReader(): Result<Boolean> =
        suspendCancellableCoroutine { continuity ->
            Log.v("Cleaning and waking up the device.")
            continuation = continuity

            // Registering before the wake-up starts means a reply event cannot arrive while
            // nothing is subscribed. The isRegistered check avoids a second registration.
            if (!eventBusWrapper.isRegistered(this)) {
                eventBusWrapper.register(this)
            }

            readerCoreManager.cleanAndWakePinPlusDevice()

            // Registers a handler that is called if the coroutine is cancelled.
            continuation?.invokeOnCancellation {
                unSubscribe()
            }
        }

    private fun resumeAndUnsubscribe(result: Result<Boolean>) {
        continuation?.resume(result) { _ ->
            Log.v("Coroutine cancelled")
            unSubscribe()
        }
        // Unsubscribing after the resume sets continuation to null, so a second event, such as
        // ready following already connected, finds nothing to resume.
        unSubscribe()
    }

    internal fun unSubscribe() {
        Log.v("unSubscribe() called ... unregistering event bus")
        eventBusWrapper.unregister(this)
        continuation = null
    }

    suspend operator fun invoke(): Result<Boolean> {
        val result = withContext(coroutinesDispatcherProvider.main) {
            withTimeoutOrNull(WAKE_UP_TIMEOUT) {
                doCleanAndWakeUpCardReader()
            }
        }
        // Null means no event arrived within the 10 seconds. The timeout cancelled the wait, whose
        // handler already unsubscribed, and it becomes a failure result.
        return result ?: Result.failure(Exception(TIMEOUT_ERROR_MESSAGE))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderDisconnect(event: CardReaderErrorEvent) {
        Log.d("CardReaderErrorEvent received in WakeupCardReaderUseCase")
        resumeAndUnsubscribe(Result.failure(Exception("Card reader connection failed")))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderReady(event: CardReaderReadyEvent) {
        Log.d("CardReaderReadyEvent received in WakeupCardReaderUseCase")
        resumeAndUnsubscribe(Result.success(true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReaderAlreadyConnected(event: ReaderAlreadyConnectedEvent) {
        Log.d("ReaderAlreadyConnected received in WakeupCardReaderUseCase")
        resumeAndUnsubscribe(Result.success(true))
    }

    private companion object {
        @Deprecated(
            message = "The timeout should be configurable",
        )
        /**
         * 10 * 1000 ms gives 10 seconds.
         */
        const val WAKE_UP_TIMEOUT = 10 * 1000L // Wake up timeout

        private const val TIMEOUT_ERROR_MESSAGE = "Timeout error"
    }
}
