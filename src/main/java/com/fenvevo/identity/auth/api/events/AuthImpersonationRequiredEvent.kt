/*
 * An AuthEvent that wraps a single TokenError, fixed at construction.
 */
package com.fenvevo.identity.auth.api.events

import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError

class AuthImpersonationRequiredEvent(val error: TokenError) : AuthEvent
