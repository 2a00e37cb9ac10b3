package com.fenvevo.identity.auth.api.token.provider

import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError

/**
 * Hands out access tokens through a callback that is called once, with a token or an error.
 */
interface TokenProvider {
    fun getToken(callback: TokenCallback)

    interface TokenCallback {
        fun onSuccess(accessToken: String?)
        fun onError(tokenError: TokenError?)
    }
}
