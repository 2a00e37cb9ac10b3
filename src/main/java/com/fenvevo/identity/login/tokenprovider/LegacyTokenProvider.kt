/*
 * Reads the access token held on the identity model and passes it to the callback, or reports an
 * error when no usable token is present.
 */
package com.fenvevo.identity.login.tokenprovider

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.login.models.IdentityModel
import javax.inject.Inject

/**
 * Strategy that only resolves legacy [IdentityModel.accessToken]
 */
class LegacyTokenProvider @Inject constructor(
    private val identityModel: IdentityModel,
) : TokenProvider {
    override fun getToken(callback: TokenProvider.TokenCallback) {
        val accessToken = identityModel.accessToken
        // Null, empty and whitespace-only tokens all go to onError, which is given a null error.
        if (!accessToken.isNullOrBlank()) {
            callback.onSuccess(accessToken)
        } else {
            Log.e("Access token is null or blank")
            callback.onError(null)
        }
    }
}
