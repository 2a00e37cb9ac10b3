/*
 * Wraps AppAuth's callback-based discovery fetch in a suspending call. The call returns the
 * issuer's AuthorizationServiceConfiguration or throws.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network

import android.net.Uri
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import net.openid.appauth.AuthorizationServiceConfiguration
import kotlin.coroutines.suspendCoroutine

/**
 * The helper and logger are public so that FetchConfigurationCallback, which receives this client,
 * can map failures and log them.
 */
internal class ConfigurationClient(
    val authErrorHelper: AuthErrorHelper,
    val identityObservabilityLogger: AuthLoggingContract,
) {
    /**
     * Fetches the OpenID discovery configuration from the given issuer URL.
     */
    suspend fun fetchConfiguration(authServiceUrl: String) =
        suspendCoroutine<AuthorizationServiceConfiguration> { continuation ->
            AuthorizationServiceConfiguration.fetchFromIssuer(
                Uri.parse(authServiceUrl),
                FetchConfigurationCallback(continuation, this)
            )
        }
}
