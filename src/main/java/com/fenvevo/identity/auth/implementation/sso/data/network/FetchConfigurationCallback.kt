/*
 * Passes AppAuth's discovery result back into the coroutine suspended by ConfigurationClient. A
 * configuration resumes it normally, and anything else resumes it with an error.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Configuration fetched callback.
 */
internal class FetchConfigurationCallback(
    private val continuation: Continuation<AuthorizationServiceConfiguration>,
    private val configurationClient: ConfigurationClient
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    override fun onFetchConfigurationCompleted(
        configuration: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?
    ) {
        if (configuration != null) {
            continuation.resume(configuration)
        } else {
            // When no configuration arrives, ex may itself be null, and the helper's mapping
            // decides the thrown error either way.
            continuation.resumeWithException(configurationClient.authErrorHelper.getLoginFlowErrorFromException(ex))

            // Logging substitutes a fixed message and exception when ex is null, so every failed
            // fetch is still recorded.
            configurationClient.identityObservabilityLogger.logUnexpectedError(
                ex?.message ?: "Get Discovery Config failed",
                ex ?: Exception("Get Discovery Config failed for unknown reason")
            )
        }
    }
}
