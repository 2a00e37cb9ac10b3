package com.fenvevo.eventbus.integration

import com.fenvevo.android.logging.Log
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.logging.Level
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.Subscription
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
        // Sticky events use the stickyEvents map as their lock; an absent class gives null.
        synchronized(eventBus.stickyEvents) { return eventClass.cast(eventBus.stickyEvents[eventClass]) }
    }

    fun isRegistered(subscriber: Any): Boolean {
        // Subscriber bookkeeping is read and changed under the bus instance lock.
        val isRegistered = synchronized(eventBus) { eventBus.typesBySubscriber.containsKey(subscriber) }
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

        synchronized(eventBus.stickyEvents) {
            // Stored before posting, replacing any earlier event of this class, so later
            // registrations still get it.
            eventBus.stickyEvents[event.javaClass] = event
        }
        eventBus.post(event)
    }

    fun register(subscriber: Any) {
        Log.d("register() called with: subscriber = $subscriber")
        eventBus.register(subscriber)
    }

    fun removeAllStickyEvents() {
        Log.d("removeAllStickyEvents() called")
        synchronized(eventBus.stickyEvents) {
            eventBus.stickyEvents.clear()
        }
    }

    fun removeStickyEvent(event: Any) {
        Log.d("removeStickyEvent() called with: event = $event")
        synchronized(eventBus.stickyEvents) {
            val eventClass = event.javaClass
            // Removes only the stored event equal to this one; another event of the same class
            // stays.
            if (event != eventBus.stickyEvents[eventClass]) {
                return
            }
            eventBus.stickyEvents.remove(eventClass)
        }
    }

    fun unregister(subscriber: Any) {
        Log.d("unregister() called with: subscriber = $subscriber")
        synchronized(eventBus) {
            val subscribedTypes = eventBus.typesBySubscriber[subscriber]
            if (subscribedTypes != null) {
                for (eventType in subscribedTypes) {
                    val subscriptions = eventBus.subscriptionsByEventType[eventType]
                    if (subscriptions != null) {
                        var i = 0
                        var size = subscriptions.size
                        while (i < size) {
                            val subscription = subscriptions[i]
                            // Matched by identity, so an equal but distinct subscriber keeps its
                            // subscriptions.
                            if (subscription.subscriber === subscriber) {
                                subscription.active = false
                                subscriptions.removeAt(i)
                                // Removal shifts later entries down, so index and size step back
                                // to recheck the same slot.
                                i--
                                size--
                            }
                            i++
                        }
                    }
                }
                eventBus.typesBySubscriber.remove(subscriber)
            } else {
                eventBus.logger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + subscriber.javaClass)
            }
        }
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
                        continuation.resume(null)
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
