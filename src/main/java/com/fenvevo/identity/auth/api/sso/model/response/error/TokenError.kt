/*
 * Sealed AuthError branch of singleton failures from fetching a token.
 */
package com.fenvevo.identity.auth.api.sso.model.response.error

sealed class TokenError : AuthError() {

    object NetworkError : TokenError()

    object GenericError : TokenError()

    object UnrecoverableError : TokenError()
}
