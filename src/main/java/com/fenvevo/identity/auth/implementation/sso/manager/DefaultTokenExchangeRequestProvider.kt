package com.fenvevo.identity.auth.implementation.sso.manager

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenRequest

/**
 * A default implementation of `TokenExchangeRequestProvider` that does not add custom parameters
 * to the token exchange or refresh requests.
 */
internal class DefaultTokenExchangeRequestProvider : TokenExchangeRequestProvider {
    /**
     * Sends the request built from the authorization response unchanged.
     */
    override suspend fun tokenExchangeRequest(authResponse: AuthorizationResponse): TokenRequest {
        return authResponse.createTokenExchangeRequest()
    }

    /**
     * An empty map adds no parameters to the refresh request.
     */
    override suspend fun refreshRequestParams(authState: AuthState): Map<String, String> {
        return emptyMap()
    }
}
