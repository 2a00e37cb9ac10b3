/*
 * Robolectric tests of the event bus wrapper over the bus from the Hilt module. A listener with a
 * sticky subscriber method records CardRead events. The tests cover delivery and unregistering,
 * sticky events that stay until removed by an equal event, and a coroutine wait for the first
 * event of the requested types, with a timeout.
 */
package com.fenvevo.eventbus

import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.eventbus.integration.di.HiltEventBusModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class EventBusWrapperTest {
    data class CardRead(val id: Int)
    data class Other(val id: Int)

    class Listener {
        val received = mutableListOf<CardRead>()

        /**
         * Because the subscription is sticky, registering the listener delivers the current sticky
         * CardRead at once.
         */
        @Subscribe(sticky = true)
        fun onCardRead(event: CardRead) {
            received += event
        }
    }

    /**
     * JUnit builds a new test instance for each test, so each test starts with its own wrapper.
     */
    private val bus = EventBusWrapper(HiltEventBusModule.provideEventBus())

    @Test
    fun postedEventReachesTheSubscriber() {
        val listener = Listener()
        bus.register(listener)
        bus.postEvent(CardRead(1))
        bus.unregister(listener)
        // This event is posted after unregister, so it must not reach the listener.
        bus.postEvent(CardRead(2))
        assertEquals(listOf(CardRead(1)), listener.received)
        assertFalse(bus.isRegistered(listener))
    }

    @Test
    fun stickyEventsStayUntilRemovedByAnEqualEvent() {
        bus.postStickyEvent(CardRead(1))
        val late = Listener().also { bus.register(it) }
        assertEquals(listOf(CardRead(1)), late.received)
        // CardRead is a data class, so CardRead(2) is not equal to the stored CardRead(1) and
        // nothing is removed.
        bus.removeStickyEvent(CardRead(2))
        assertEquals(CardRead(1), bus.getStickyEvent(CardRead::class.java))
        bus.removeStickyEvent(CardRead(1))
        assertNull(bus.getStickyEvent(CardRead::class.java))
    }

    @Test
    fun waitsForOneOfTheRequestedEventsOrTimesOut() = runBlocking {
        launch {
            // The delay lets the wait below start before the events are posted; the Other event
            // must be skipped because its type was not requested.
            delay(50)
            bus.postEvent(Other(1))
            bus.postEvent(CardRead(3))
        }
        val event = bus.waitForOneOffEventsWithTimeout(2_000, arrayOf(CardRead::class.java))
        assertEquals(CardRead(3), event)
        // Nothing is posted this time, so the 50 ms wait is expected to return null.
        assertNull(bus.waitForOneOffEventsWithTimeout(50, arrayOf(CardRead::class.java)))
        // The wrapper is expected to stay registered with itself after both waits.
        assertTrue(bus.isRegistered(bus))
    }
}
