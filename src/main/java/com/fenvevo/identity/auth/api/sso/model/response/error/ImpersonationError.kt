/*
 * Sealed AuthError branch for impersonation failures, matched by subtype rather than by message.
 */
package com.fenvevo.identity.auth.api.sso.model.response.error

sealed class ImpersonationError : AuthError() {

    object NoActiveMainSessionError : ImpersonationError()

    object ImpersonationRequiredError : TokenError()

    object UnavailableOperationError : ImpersonationError()
}
