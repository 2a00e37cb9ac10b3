/*
 * Builds the extra form parameters that carry a DPoP proof on requests to the token endpoint. The
 * refresh path and the authorization-code exchange path both ask getProof for a proof bound to
 * POST on that endpoint. The exchange rotates the key and sends the proof as
 * refresh_token_dpop_set, while the refresh keeps the current key and sends it as
 * refresh_token_dpop. When the provider is unavailable, or a caught error has been logged, the
 * parameters come back empty and the request is sent without a proof.
 */
package com.fenvevo.identity.auth.implementation.sso.dpop

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenRequest

internal class DPoPTokenExchangeRequestProvider(
    private val dPoPProvider: DPoPProvider,
    private val authLoggingContract: AuthLoggingContract
) : TokenExchangeRequestProvider {

    companion object {
        const val REFRESH_DPOP_PARAM = "refresh_token_dpop"
        const val REFRESH_DPOP_SET_PARAM = "refresh_token_dpop_set"
    }

    /**
     * An Unavailable error becomes a failed Result, which callers turn into no parameters. Network
     * and nonce errors are rethrown as TokenError.NetworkError, and any other error as
     * TokenError.UnrecoverableError, so callers only ever see those two error types from here.
     */
    @Throws(TokenError::class)
    private suspend fun getProof(tokenEndpoint: String, rotateKey: Boolean): Result<String> {
        return try {
            Result.success(dPoPProvider.generateProof("POST", tokenEndpoint, rotateKey))
        } catch (e: Throwable) {
            when (e) {
                is DPoPInternalError.Unavailable -> {
                    Log.d("DPoP is unavailable")
                    Result.failure(e)
                }

                is DPoPInternalError.NetworkError, // Throw network and unrecoverable error.
                DPoPInternalError.NonceError -> throw TokenError.NetworkError.also {
                    Log.d("DPoP network error: $e")
                }

                else -> throw TokenError.UnrecoverableError.also {
                    Log.d("Unrecoverable DPoP error: $e")
                }
            }
        }
    }

    /**
     * Network failures only get a debug line; any other error, including UnrecoverableError, is
     * reported through authLoggingContract as unexpected.
     */
    private fun logGetProofErrorIfNeeded(error: Throwable) {
        when (error) {
            is TokenError.NetworkError -> Log.d("DPoP - Get proof failed with network error")
            else -> authLoggingContract.logUnexpectedError("getProof() failed", error)
        }
    }

    /**
     * True only when a refresh token exists and AuthState reports that the token needs refreshing.
     */
    private fun AuthState.wouldPerformRefresh(): Boolean {
        return this.refreshToken != null && this.needsTokenRefresh
    }

    override suspend fun refreshRequestParams(authState: AuthState): Map<String, String> {
        // When no refresh would happen, returns before any proof or key work is done.
        if (!authState.wouldPerformRefresh()) {
            return emptyMap()
        }
        return try {
            // Without an enrolled key no proof can be made, so the refresh goes out without DPoP.
            if (!dPoPProvider.hasEnrolledKey()) {
                return emptyMap()
            }
            val tokenEndpoint = authState.authorizationServiceConfiguration
                ?.tokenEndpoint
                .toString()
            // rotateKey is false, so the refresh proof uses the current key; only the exchange
            // path passes true.
            getProof(tokenEndpoint, false)
                .getOrNull()
                ?.let { refreshProofValue ->
                    mapOf(Pair(REFRESH_DPOP_PARAM, refreshProofValue))
                }
                ?: emptyMap()
        } catch (e: Exception) {
            logGetProofErrorIfNeeded(e)
            emptyMap()
        }
    }

    override suspend fun tokenExchangeRequest(authResponse: AuthorizationResponse): TokenRequest {
        var additionalParameters: Map<String, String> = emptyMap()

        val tokenEndpoint = authResponse.request.configuration.tokenEndpoint.toString()

        try {
            // rotateKey is true here. A failed Result or a caught error leaves the map empty, and
            // the plain exchange request is still built.
            additionalParameters = getProof(tokenEndpoint, true).getOrNull()
                ?.let { refreshProofValue ->
                    mapOf(Pair(REFRESH_DPOP_SET_PARAM, refreshProofValue))
                }
                ?: emptyMap()
        } catch (e: Exception) {
            logGetProofErrorIfNeeded(e)
        }

        Log.d("createTokenExchangeRequest() parameters: $additionalParameters")
        return authResponse.createTokenExchangeRequest(additionalParameters)
    }
}
