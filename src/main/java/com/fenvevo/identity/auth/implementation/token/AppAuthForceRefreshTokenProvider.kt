/*
 * Makes every token request on the base AppAuth provider see a state flagged as needing a refresh,
 * which AppAuth treats as an expired access token. The flag is set on each state read through
 * getAuthState and cleared again before any state is written back through updateAuthState, so the
 * forced flag is never stored.
 */
package com.fenvevo.identity.auth.implementation.token

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

internal class AppAuthForceRefreshTokenProvider(
    authorizationService: AuthorizationService,
    repository: AuthRepository,
    identityObservabilityLogger: AuthLoggingContract,
    authErrorHelper: AuthErrorHelper,
    invalidTokenContract: InvalidTokenContract,
    authRequestProvider: TokenExchangeRequestProvider,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : AppAuthTokenProvider(
    authorizationService,
    repository,
    identityObservabilityLogger,
    authErrorHelper,
    invalidTokenContract,
    authRequestProvider,
    coroutinesDispatcherProvider,
) {

    /**
     * Sets the flag on whatever state the base class returns, so each caller that reads state
     * through this provider sees a refresh as required.
     */
    override fun getAuthState(): AuthState {
        return super.getAuthState().apply {
            needsTokenRefresh = true
        }
    }

    override fun updateAuthState(authState: AuthState) {
        // Make sure the state is not updated with needsTokenRefresh = true.
        authState.needsTokenRefresh = false
        // The flag is cleared before the base class stores the state, so a state that came from
        // getAuthState with the flag set is not saved that way.
        super.updateAuthState(authState)
    }
}
