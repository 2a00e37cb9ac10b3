package com.fenvevo.eventbus.integration

import com.fenvevo.android.logging.Log
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
@Deprecated(
    "Use your own implementation with Flow(s) and SharedFlow(s)",
)
class EventBusWrapper @Inject constructor(private val eventBus: EventBus) {

    init {
        Log.d("Initializing with eventBus=$eventBus")
        // Registers itself so logEvent sees every event posted on this bus.
        eventBus.register(this)
    }

    fun <T> getStickyEvent(eventClass: Class<T>): T? {
        Log.d("getStickyEvent() called with: eventClass = $eventClass")
        // An absent class gives null.
        return eventBus.getStickyEvent(eventClass)
    }

    fun isRegistered(subscriber: Any): Boolean {
        val isRegistered = eventBus.isRegistered(subscriber)
        Log.v("$subscriber is registered = $isRegistered")
        return isRegistered
    }

    /** Listen for events for the sole purpose of logging them.  */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun logEvent(event: Any) {
        Log.d("${event.javaClass.simpleName} event posted, details: $event")
    }

    fun postEvent(event: Any) {
        Log.d("postEvent() called with: event = $event")

        eventBus.post(event)
    }

    fun postStickyEvent(event: Any) {
        Log.d("postStickyEvent() called with: event = $event")

        // Stored before posting, replacing any earlier event of this class, so later
        // registrations still get it.
        eventBus.postSticky(event)
    }

    fun register(subscriber: Any) {
        Log.d("register() called with: subscriber = $subscriber")
        eventBus.register(subscriber)
    }

    fun removeAllStickyEvents() {
        Log.d("removeAllStickyEvents() called")
        eventBus.removeAllStickyEvents()
    }

    fun removeStickyEvent(event: Any) {
        Log.d("removeStickyEvent() called with: event = $event")
        // Removes only the stored event equal to this one; another event of the same class
        // stays.
        eventBus.removeStickyEvent(event)
    }

    fun unregister(subscriber: Any) {
        Log.d("unregister() called with: subscriber = $subscriber")
        // Only this subscriber's subscriptions end (matched by identity); an unknown one is only
        // logged as a warning by the bus.
        eventBus.unregister(subscriber)
    }

    /**
     * Waits for the requested event for up to timeout milliseconds and returns null if no event was received in time.
     *
     * Coroutine cancellation is done by unregistering the listener when the parent gets cancelled.
     *
     * Caveats:
     * This method is not synchronized, make sure the event was not posted before calling this method, otherwise onEvent may
     * never be triggered.
     *
     */
    suspend fun waitForOneOffEventsWithTimeout(
        timeout: Long,
        classes: Array<Class<out Any>>,
    ): Any? {
        // Held outside the timeout block so the timeout path can still unregister it.
        var listener: Any? = null
        return withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine<Any?> { continuation ->
                listener = object : Any() {
                    @Subscribe(threadMode = ThreadMode.MAIN)
                    fun onEvent(event: Any) {
                        // Exact class match; subclasses of a requested class are ignored.
                        if (classes.contains(event.javaClass)) {
                            // Unregistered before resuming so a second matching event cannot
                            // resume again.
                            unregister(this)
                            removeStickyEvent(event)
                            continuation.resume(event)
                        }
                    }
                }.also { li ->
                    register(li)
                    continuation.invokeOnCancellation {
                        unregister(li)
                    }
                }
            }
        } ?: run {
            // Reached on timeout; the cancellation handler may already have unregistered, which
            // then only logs a warning.
            listener?.let { unregister(it) }
            null
        }
    }
}
