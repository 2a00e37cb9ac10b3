/*
 * Sealed AuthError branch with a single case, for exchanges lacking a session.
 */
package com.fenvevo.identity.auth.api.sso.model.response.error

sealed class TokenExchangeError : AuthError() {
    object NoActiveSession : TokenExchangeError()
}
