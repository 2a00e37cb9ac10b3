/*
 * Supplies access tokens to callers by reading the latest AppAuth state from the repository,
 * letting AppAuth refresh it when needed, and persisting the state afterwards. getToken launches
 * work on an IO-dispatcher scope and asks a CoalescingOrchestrator, built around getValidToken,
 * for the token. It then passes success straight to the callback and failure to handleFailure.
 * handleFailure maps the throwable to a TokenError, reports it, triggers the invalid-token handler
 * for unrecoverable errors and logs the result. getAuthState and updateAuthState are open, so the
 * source and sink of the state can be overridden.
 */
package com.fenvevo.identity.auth.implementation.token

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoalescingOrchestrator
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal open class AppAuthTokenProvider(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val identityObservabilityLogger: AuthLoggingContract,
    private val authErrorHelper: AuthErrorHelper,
    private val invalidTokenContract: InvalidTokenContract,
    private val authRequestProvider: TokenExchangeRequestProvider,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : TokenProvider {

    private val coroutineScope =
        CoroutineScope(coroutinesDispatcherProvider.io)

    private val tokenOrchestrator = CoalescingOrchestrator<String>(
        ::getValidToken,
        false,
    )

    /**
     * The callback is told about the error before the invalid-token handler and the logger run, so
     * the caller still gets the error if either of those later steps throws.
     */
    private fun handleFailure(callback: TokenProvider.TokenCallback, throwable: Throwable) {
        Log.v("Negotiation for fresh tokens failed, ex = $throwable")
        val authError = authErrorHelper.getTokenErrorFromException(throwable)
        callback.onError(authError)

        // Only an UnrecoverableError leads to onInvalidToken; every other TokenError just reaches
        // the callback and the log.
        if (authError is TokenError.UnrecoverableError) {
            Log.d("Unrecoverable token error, calling handler")
            invalidTokenContract.onInvalidToken()
        }
        identityObservabilityLogger.logTokenRefreshResult(
            isSuccess = false,
            tokenError = authError,
            errorDomain = throwable,
        )
    }

    /**
     * Try to refresh access token if needed.
     *
     * The access token might be a new token (if there was a successful refresh that
     * replaced it), or the token that's already in the AuthState (if there was
     * no refresh needed).
     *
     * The token will be the newest possible value at the time of this call.
     */
    private suspend fun AuthState.performTokenRefreshIfNeeded(
        requestParams: Map<String, String>,
    ): String {
        // Turns AppAuth's callback-style performActionWithFreshTokens into a suspend call that
        // resumes exactly once with either the token or an exception. If AppAuth reports neither,
        // an IllegalStateException is raised.
        return suspendCancellableCoroutine { continuation ->
            performActionWithFreshTokens(
                authorizationService,
                requestParams,
            ) { token, _, ex ->
                when {
                    // The exception is checked first, so an error wins even when a token is also
                    // present.
                    ex != null -> continuation.resumeWithException(ex)
                    token != null -> continuation.resume(token)
                    else -> continuation.resumeWithException(IllegalStateException("No token or error received from AppAuth"))
                }
            }
        }
    }

    /**
     * Return the latest state we have.
     */
    internal open fun getAuthState(): AuthState {
        return repository.getLatestAuthState()
    }

    override fun getToken(callback: TokenProvider.TokenCallback) {
        Log.dAndCrashTracker("getToken() called with: callback = $callback")
        coroutineScope.launch {
            // runCatching catches any throwable from the orchestrator, including a timeout from
            // getValidToken, and sends it to handleFailure.
            runCatching { tokenOrchestrator.get() }
                .onSuccess { token -> callback.onSuccess(token) }
                .onFailure { throwable -> handleFailure(callback, throwable) }
        }
    }

    /**
     * Returns a valid access token. If needed it will refresh it, so the token is
     * guaranteed to be valid at the time of return.
     */
    internal suspend fun getValidToken(): String {
        // The state is read once, and this same object is refreshed and then persisted, so
        // whatever AppAuth changes on it during a refresh is what gets saved.
        val authState = getAuthState()
        val currentToken = authState.accessToken
        // If AppAuth takes longer than REFRESH_TOKEN_CALL_TIMEOUT, withTimeout throws a
        // TimeoutCancellationException, which getToken passes to handleFailure.
        val newToken = withTimeout(REFRESH_TOKEN_CALL_TIMEOUT) {
            val requestParams = authRequestProvider.refreshRequestParams(authState)
            authState.performTokenRefreshIfNeeded(requestParams)
        }

        // The state is persisted after every successful call, even when no refresh happened; it is
        // not reached if the refresh throws.
        updateAuthState(authState)
        // A success is logged only when the returned token differs from the one read before, for
        // example when a stored token "a" is replaced by "b"; returning "a" again logs nothing.
        if (newToken != currentToken) {
            Log.dAndCrashTracker("Token has changed")
            identityObservabilityLogger.logTokenRefreshResult(true)
        }
        return newToken
    }

    /**
     * Persists the given AuthState.
     */
    internal open fun updateAuthState(authState: AuthState) {
        repository.persistAuthState(authState)
    }

    companion object {
        /**
         * In milliseconds: 120000 ms is two minutes.
         */
        const val REFRESH_TOKEN_CALL_TIMEOUT = 120000L
    }
}
