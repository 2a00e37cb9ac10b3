package com.fenvevo.identity.auth.api.events

/**
 * Receives the SDK's events; handlers are passed in through AuthSdkParameters.eventHandlers.
 */
fun interface AuthEventHandler {
    fun onEvent(event: AuthEvent)
}
