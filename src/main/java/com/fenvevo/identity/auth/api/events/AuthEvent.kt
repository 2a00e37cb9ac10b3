package com.fenvevo.identity.auth.api.events

/**
 * Marker for events the auth SDK sends to its [AuthEventHandler]s.
 */
interface AuthEvent
