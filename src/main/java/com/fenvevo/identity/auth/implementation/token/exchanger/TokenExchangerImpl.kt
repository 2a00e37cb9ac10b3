/*
 * Performs an OAuth token exchange on top of the session held by AuthRepository, trading a
 * caller-supplied subject token for new tokens. It reads the latest AuthState and reuses the
 * endpoint configuration and client id from the last token request. It fetches a valid access
 * token from AppAuthTokenProvider to send as actor token. The callback-based AuthorizationService
 * call is bridged into the suspend function, and on success a new AuthState replaces the stored
 * one. Failures of the session checks, the actor-token lookup and the request are logged and
 * returned as Result.Failure rather than thrown.
 */
package com.fenvevo.identity.auth.implementation.token.exchanger

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenExchangeError
import com.fenvevo.identity.auth.api.token.exchanger.TokenExchanger
import com.fenvevo.identity.auth.api.token.exchanger.TokenExchanger.Result
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.token.AppAuthTokenProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

internal class TokenExchangerImpl(
    private val authRepository: AuthRepository,
    private val authorizationService: AuthorizationService,
    private val tokenProvider: AppAuthTokenProvider,
    private val authErrorHelper: AuthErrorHelper,
) : TokenExchanger {
    /**
     * Returns Success only after the new state is persisted; only the subject token type is
     * logged, never the token values.
     */
    override suspend fun invoke(subjectTokenType: String, subjectToken: String): Result {
        Log.d(
            TAG,
            "Start exchanging token with subject_token_type: $subjectTokenType",
        )

        val authState = authRepository.getLatestAuthState()
        val previousRequest = authState.lastTokenResponse?.request
        // Without a previous token request there is no configuration or client id to reuse, so the
        // request cannot be built and this is reported as no active session.
        if (previousRequest == null) {
            Log.e(TAG, "No latest token request found in AuthState!")
            return Result.Failure(
                "No latest token request found in AuthState!",
                TokenExchangeError.NoActiveSession,
            )
        }

        val previousAuthResponse = authState.lastAuthorizationResponse
        // The last authorization response is needed to rebuild the AuthState after success, so its
        // absence is also treated as no active session.
        if (previousAuthResponse == null) {
            Log.e(TAG, "No last authorization response found in AuthState!")
            return Result.Failure(
                "No last authorization response found in AuthState!",
                TokenExchangeError.NoActiveSession,
            )
        }

        // Any throwable from the provider ends the exchange here, before a network request is
        // sent.
        val actorToken = try {
            tokenProvider.getValidToken()
        } catch (throwable: Throwable) {
            // An unrecoverable token error means the session cannot be refreshed, so it is
            // reported like a missing session. Any other failure is passed on as the converted error.
            val error = when (val tokenError = authErrorHelper.getTokenErrorFromException(throwable)) {
                is TokenError.UnrecoverableError -> TokenExchangeError.NoActiveSession
                else -> tokenError
            }
            val errorMessage = "Failed to obtain actor token for token exchange: $throwable"
            Log.e(TAG, errorMessage)
            return Result.Failure(errorMessage, error)
        }

        // Token exchange request: the current access token acts as actor token on behalf of the subject token
        val tokenRequest = TokenRequest.Builder(
            previousRequest.configuration,
            previousRequest.clientId,
        ).setGrantType(TOKEN_EXCHANGE_REQUEST_GRANT_TYPE)
            .setAdditionalParameters(
                mapOf(
                    TOKEN_EXCHANGE_REQUEST_SUBJECT_TOKEN_TYPE_KEY to subjectTokenType,
                    TOKEN_EXCHANGE_REQUEST_SUBJECT_TOKEN_KEY to subjectToken,
                    TOKEN_EXCHANGE_REQUEST_ACTOR_TOKEN_TYPE_KEY to TOKEN_EXCHANGE_DEFAULT_ACTOR_TOKEN_TYPE_VALUE,
                    TOKEN_EXCHANGE_REQUEST_ACTOR_TOKEN_KEY to actorToken,
                ),
            )
            .build()

        // runCatching turns the exception handed to resumeWithException into a failed Result, so
        // AuthorizationException errors reach the else branch below instead of propagating out of
        // invoke.
        val tokenResponse = runCatching {
            suspendCoroutine<TokenResponse> { continuation ->
                authorizationService.performTokenRequest(
                    tokenRequest,
                    object : AuthorizationService.TokenResponseCallback {
                        override fun onTokenRequestCompleted(
                            resp: TokenResponse?,
                            ex: AuthorizationException?,
                        ) {
                            // An exception wins over a response if both are given; if AppAuth
                            // supplies neither, the IllegalStateException still resumes the
                            // continuation so the coroutine cannot hang.
                            when {
                                ex != null -> {
                                    continuation.resumeWithException(ex)
                                }

                                resp != null -> {
                                    continuation.resume(resp)
                                }

                                else -> {
                                    continuation.resumeWithException(
                                        IllegalStateException("No token or error received from AppAuth"),
                                    )
                                }
                            }
                        }
                    },
                )
            }
        }

        val throwable = tokenResponse.exceptionOrNull()
        return if (throwable == null) {
            Log.d(TAG, "Token exchange succeeded")
            val response = tokenResponse.getOrThrow()
            // The new state pairs the original authorization response with the exchanged tokens,
            // and the null third argument records no authorization exception.
            authRepository.persistAuthState(AuthState(previousAuthResponse, response, null))
            Result.Success
        } else {
            val errorMessage = "Token exchange failed: $throwable"
            Log.e(TAG, errorMessage)
            // Request failures, unlike actor-token failures, are not remapped to NoActiveSession.
            val tokenError = authErrorHelper.getTokenErrorFromException(throwable)
            Result.Failure(errorMessage, tokenError)
        }
    }

    /**
     * The grant type and token type URIs are the values defined by the OAuth 2.0 token exchange
     * standard. The actor token type is fixed to access_token because the actor token is the
     * current access token.
     */
    private companion object {
        const val TAG = "TokenExchangerImpl"
        const val TOKEN_EXCHANGE_REQUEST_GRANT_TYPE = "urn:ietf:params:oauth:grant-type:token-exchange"
        const val TOKEN_EXCHANGE_REQUEST_SUBJECT_TOKEN_TYPE_KEY = "subject_token_type"
        const val TOKEN_EXCHANGE_REQUEST_SUBJECT_TOKEN_KEY = "subject_token"
        const val TOKEN_EXCHANGE_REQUEST_ACTOR_TOKEN_TYPE_KEY = "actor_token_type"
        const val TOKEN_EXCHANGE_REQUEST_ACTOR_TOKEN_KEY = "actor_token"
        const val TOKEN_EXCHANGE_DEFAULT_ACTOR_TOKEN_TYPE_VALUE = "urn:ietf:params:oauth:token-type:access_token"
    }
}
