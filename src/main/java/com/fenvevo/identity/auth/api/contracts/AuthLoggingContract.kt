/*
 * Logging hooks that auth code uses to report unexpected errors and token refresh outcomes.
 */
package com.fenvevo.identity.auth.api.contracts

import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError

interface AuthLoggingContract {
    fun logUnexpectedError(name: String, throwable: Throwable)
    /**
     * Both error arguments default to null, so a successful refresh can be logged with isSuccess
     * alone.
     */
    fun logTokenRefreshResult(
        isSuccess: Boolean,
        tokenError: TokenError? = null,
        errorDomain: Throwable? = null,
    )
}
