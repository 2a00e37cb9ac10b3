/*
 * Translates AppAuth exceptions into the library's own error types, one mapping for the login flow
 * and one for token requests; anything unmatched becomes a generic error.
 */
package com.fenvevo.identity.auth.implementation.helper

import com.fenvevo.identity.auth.api.sso.model.response.error.LoginFlowError
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationException.AuthorizationRequestErrors
import net.openid.appauth.AuthorizationException.GeneralErrors
import net.openid.appauth.AuthorizationException.TokenRequestErrors

internal class AuthErrorHelper {
    @Suppress("MemberVisibilityCanBePrivate")
    fun getLoginFlowErrorFromException(ex: AuthorizationException?): LoginFlowError {
        // Branches compare ex against AppAuth's predefined exception constants by equality, so a
        // null ex falls through to GenericError.
        return when (ex) {
            GeneralErrors.NETWORK_ERROR -> {
                LoginFlowError.NetworkError
            }

            GeneralErrors.ID_TOKEN_VALIDATION_ERROR -> {
                LoginFlowError.InvalidToken
            }

            else -> {
                LoginFlowError.GenericError
            }
        }
    }

    fun getTokenErrorFromException(throwable: Throwable): TokenError {
        // Any Throwable that is not one of these AppAuth constants, such as an I/O or parsing
        // exception, yields GenericError.
        return when (throwable) {
            GeneralErrors.NETWORK_ERROR -> {
                TokenError.NetworkError
            }

            // Both a client error and an invalid token request map to UnrecoverableError, because
            // repeating the same request is not expected to succeed.
            AuthorizationRequestErrors.CLIENT_ERROR -> {
                TokenError.UnrecoverableError
            }

            TokenRequestErrors.INVALID_REQUEST -> {
                TokenError.UnrecoverableError
            }

            else -> {
                TokenError.GenericError
            }
        }
    }
}
