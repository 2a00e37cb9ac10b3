/*
 * Passes each auth event synchronously, in list order, to a fixed set of handlers.
 */
package com.fenvevo.identity.auth.implementation.events

import com.fenvevo.identity.auth.api.events.AuthEvent
import com.fenvevo.identity.auth.api.events.AuthEventHandler

internal class EventCoordinator(eventHandlers: List<AuthEventHandler>) {
    /**
     * Copied so later changes to the caller's list don't change the receivers.
     */
    private val eventHandlers = ArrayList(eventHandlers)

    fun sendEvent(event: AuthEvent) {
        eventHandlers.forEach { it.onEvent(event) }
    }
}
