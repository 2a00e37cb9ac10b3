/*
 * Sealed failures an SSO auth request can raise; each case passes a fixed message to Exception, so
 * a when over the type can be exhaustive.
 */
package com.fenvevo.identity.auth.api.sso.model.response.error

sealed class AuthRequestException(override val message: String) : Exception(message) {
    /**
     * The only case that carries data; its message embeds the wrapped LoginFlowError's string
     * form.
     */
    data class AuthRequestError(val loginFlowError: LoginFlowError) :
        AuthRequestException("Auth error: $loginFlowError")

    object AuthRequestActivityResultIsCancelled :
        AuthRequestException("Auth activity result is cancelled")

    object AuthRequestActivityResultDataIsNull :
        AuthRequestException("Auth activity result data is null")

    object CallerActivityIsNotInitialized :
        AuthRequestException("Initialize the caller activity to request authorization")

    object CallerActivityIsNotActive :
        AuthRequestException("Caller activity is not active")

    object FailedToGetMigrationHint :
        AuthRequestException("Failed to get migration hint")
}
