package com.fenvevo.identity.auth.implementation.sso.manager

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenRequest

/**
 * An abstraction responsible for creating contractually correct token objects
 * that can be sent to the authorization server to update or refresh the previously obtained token.
 */
interface TokenExchangeRequestProvider {

    /**
     * Creates a request to exchange an authorization response for a new set of tokens.
     * @param authResponse The authorization response that needs to be exchanged.
     * @return A `TokenRequest` object to be sent to the token endpoint.
     */
    suspend fun tokenExchangeRequest(authResponse: AuthorizationResponse): TokenRequest

    /**
     * Provides any additional parameters required for a token refresh request.
     * @param authState The current authentication state.
     * @return A map of additional parameters to be included in the refresh token request.
     */
    suspend fun refreshRequestParams(authState: AuthState): Map<String, String>
}
