package com.fenvevo.identity.login.observability

/**
 * Step and country are free-form strings, so callers decide their values. Error defaults to null
 * for successful steps, and logFailedAuth can also be called without a throwable.
 */
interface IdentityObservabilityLogger {
    /**
     * Logs the execution of mobile login steps in the authentication process.
     * 
     * @param isAutoLogin Whether this is an automatic login
     * @param step The authentication step being logged
     * @param country The country of the login
     * @param isSuccess Whether the step succeeded
     * @param isNewAuthLogin Whether this is a new authentication login
     * @param error The error if the step failed, null otherwise
     */
    fun logLoginMobileSteps(
        isAutoLogin: Boolean,
        step: String,
        country: String,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
        error: Throwable? = null,
    )

    /**
     * Logs unexpected errors/issues in the identity library.
     */
    fun logException(name: String, throwable: Throwable)

    /**
     * Logs attempts to open login with invalid token.
     */
    fun logOpenLoginForInvalidToken()

    /**
     * Logs when invalid token callback is triggered.
     */
    fun logInvalidTokenCallback()

    /**
     * Logs when user logs out.
     */
    fun logLogout()

    /**
     * Logs failed authentication attempts.
     */
    fun logFailedAuth(errorDomain: Throwable? = null)

    /**
     * Logs access token check results.
     */
    fun logAccessTokenCheck(isSuccessful: Boolean)
}
