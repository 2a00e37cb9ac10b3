/*
 * Sends token requests either to a provider backed by the main session repository or to a separate
 * impersonation provider, and creates that impersonation provider through an OAuth token exchange.
 * startImpersonation reads the main session's latest state and gets a valid access token to use as
 * the actor token. It exchanges that token together with the caller's subject token, then places
 * the resulting state in a fresh in-memory repository behind a new AppAuthTokenProvider. Whether
 * impersonation is active is read from AuthStorage, but the impersonation provider is held only in
 * this object, so the flag can report active while no provider is held; getToken then reports an
 * impersonation-required error.
 */
package com.fenvevo.identity.auth.implementation.token

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.events.AuthImpersonationRequiredEvent
import com.fenvevo.identity.auth.api.sso.model.response.error.ImpersonationError
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.ImpersonationTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.events.EventCoordinator
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.InMemoryAppAuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage
import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

internal class AppAuthImpersonationTokenProvider(
    private val authorizationService: AuthorizationService,
    private val authStorage: AuthStorage,
    private val mainSessionRepository: AuthRepository,
    private val identityObservabilityLogger: AuthLoggingContract,
    private val authErrorHelper: AuthErrorHelper,
    private val invalidTokenContract: InvalidTokenContract,
    private val authRequestProvider: TokenExchangeRequestProvider,
    private val eventCoordinator: EventCoordinator,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : ImpersonationTokenProvider {

    /**
     * Built once from the injected dependencies, so all main-session tokens are read from and
     * written to mainSessionRepository.
     */
    private val mainSessionTokenProvider = AppAuthTokenProvider(
        authorizationService,
        mainSessionRepository,
        identityObservabilityLogger,
        authErrorHelper,
        invalidTokenContract,
        authRequestProvider,
        coroutinesDispatcherProvider,
    )

    /**
     * Null until startImpersonation succeeds and null again after endImpersonation; unlike the
     * active flag, it is never persisted.
     */
    private var impersonationTokenProvider: TokenProvider? = null

    /**
     * When set, tokens are always taken from the main session
     */
    override var useMainSession: Boolean = false

    private fun getImpersonationToken(callback: TokenProvider.TokenCallback) {
        // The property is copied into a local because a mutable property cannot be smart-cast, and
        // this way the null check and the call use the same reference.
        val impersonationTokenProvider = this.impersonationTokenProvider
        if (impersonationTokenProvider != null) {
            impersonationTokenProvider.getToken(callback)
        } else {
            // This branch is reached when storage reports an active impersonation but this
            // instance holds no provider. The event is sent first, and then the callback fails
            // with the same error object.
            val error = ImpersonationError.ImpersonationRequiredError
            eventCoordinator.sendEvent(AuthImpersonationRequiredEvent(error))
            callback.onError(error)
        }
    }

    override fun getToken(callback: TokenProvider.TokenCallback) {
        // The main session serves the request when useMainSession is true or impersonation is
        // inactive. Only when impersonation is active and not overridden does the impersonation
        // path run.
        if (useMainSession || !impersonationActive) {
            mainSessionTokenProvider.getToken(callback)
        } else {
            getImpersonationToken(callback)
        }
    }

    /**
     * Starts an impersonation session on the back of the main session
     */
    override suspend fun startImpersonation(
        subjectTokenType: String,
        subjectToken: String,
    ) {
        Log.d(TAG, "startImpersonation() called")

        // A usable main session needs a last token response, the request behind it and a last
        // authorization response; if any of them is missing, NoActiveMainSessionError is thrown
        // before any network call.
        val authState = mainSessionRepository.getLatestAuthState()

        val lastTokenResponse = authState.lastTokenResponse
            ?: throw ImpersonationError.NoActiveMainSessionError
        val request = lastTokenResponse.request
            ?: throw ImpersonationError.NoActiveMainSessionError
        val lastAuthorizationResponse = authState.lastAuthorizationResponse
            ?: throw ImpersonationError.NoActiveMainSessionError
        // Only errors that authErrorHelper classifies as unrecoverable become
        // NoActiveMainSessionError; every other failure is rethrown unchanged.
        val actorToken = try {
            mainSessionTokenProvider.getValidToken()
        } catch (e: Throwable) {
            if (authErrorHelper.getTokenErrorFromException(e) is TokenError.UnrecoverableError) {
                throw ImpersonationError.NoActiveMainSessionError
            }
            throw e
        }

        // The configuration and client id are reused from the main session's last request. The
        // grant type and token type URNs are those of OAuth token exchange, with the caller's
        // token as subject and the main access token as actor.
        val tokenRequestBuilder = TokenRequest.Builder(request.configuration, request.clientId)
        val tokenRequest = tokenRequestBuilder
            .setGrantType("urn:ietf:params:oauth:grant-type:token-exchange")
            .setAdditionalParameters(
                mapOf(
                    "subject_token_type" to subjectTokenType,
                    "subject_token" to subjectToken,
                    "actor_token_type" to "urn:ietf:params:oauth:token-type:access_token",
                    "actor_token" to actorToken,
                )
            )
            .build()

        val tokenResponse = try {
            // Bridges AppAuth's callback to a suspend call; each callback branch resumes the
            // continuation exactly once.
            suspendCoroutine<TokenResponse> { continuation ->
                authorizationService.performTokenRequest(tokenRequest) { response, ex ->
                    when {
                        ex != null -> continuation.resumeWithException(ex)
                        response != null -> continuation.resume(response)
                        else -> {
                            // Neither a token nor an error was delivered
                            continuation.resumeWithException(
                                IllegalStateException("No token or error received from AppAuth")
                            )
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Every failure, including the empty-response IllegalStateException, is turned into
            // the error from getTokenErrorFromException and thrown.
            Log.e(TAG, "Getting impersonation token failed: $e")
            throw authErrorHelper.getTokenErrorFromException(e)
        }

        Log.d(TAG, "Getting impersonation token succeeded")

        // Pairs the main session's authorization response with the exchanged token response; the
        // null argument means the state carries no authorization exception.
        val newAuthState = AuthState(lastAuthorizationResponse, tokenResponse, null)
        // The impersonation state lives only in this in-memory repository, so its tokens are never
        // written to persistent storage.
        val newRepository = InMemoryAppAuthRepository()

        newRepository.persistAuthState(newAuthState)

        val newTokenProvider = AppAuthTokenProvider(
            authorizationService,
            newRepository,
            identityObservabilityLogger,
            authErrorHelper,
            invalidTokenContract,
            authRequestProvider,
            coroutinesDispatcherProvider,
        )

        // The provider is assigned before the flag is set, and a failure earlier in this method
        // sets neither of them.
        impersonationTokenProvider = newTokenProvider
        authStorage.setImpersonationStatus(true)

        Log.d(TAG, "Impersonation started successfully")
    }

    override fun endImpersonation() {
        Log.d(TAG, "Impersonation ended")
        // No network call is made here. Once the flag is cleared, getToken goes back to the main
        // session.
        authStorage.setImpersonationStatus(false)
        impersonationTokenProvider = null
    }

    /**
     * The value is read from storage on every access, so it reflects the stored flag rather than
     * whether a provider is currently held.
     */
    override val impersonationActive: Boolean
        get() = authStorage.isImpersonationActive()

    private companion object {
        private const val TAG = "AppAuthImpersonationTokenProvider"
    }
}
