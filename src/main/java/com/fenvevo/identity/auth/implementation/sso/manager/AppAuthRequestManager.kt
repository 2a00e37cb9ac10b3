/*
 * Runs an OpenID Connect authorization-code sign-in or sign-up through AppAuth and publishes its
 * outcome as AuthRequestState in a state flow. A call to login or signup rebuilds the shared
 * scopes, params and prompt, then fetches and persists the service configuration. It builds a
 * Custom Tabs authorization intent and launches it through an activity result launcher registered
 * on the main dispatcher. The activity result comes back through handleAuthRequestResult, the
 * authorization response is merged into the stored AuthState, and the code is exchanged for
 * tokens, ending in Succeeded or Failed on the flow. initAuthRequestResultStateFlow must run
 * before the flow is read or updated, since its backing property is lateinit.
 */
package com.fenvevo.identity.auth.implementation.sso.manager

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse

internal class AppAuthRequestManager constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val authEnvironmentContract: AuthEnvironmentContract,
    private val identityObservabilityLogger: AuthLoggingContract,
    private val authErrorHelper: AuthErrorHelper,
    private val requestProvider: TokenExchangeRequestProvider,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : AuthRequestManager {

    private lateinit var authRequestStateStateFlow: MutableStateFlow<AuthRequestState>
    /**
     * Public read, private write; holds the prompt of the latest request and is set on every
     * request before getAuthRequest reads it.
     */
    lateinit var prompt: String
        private set
    /**
     * Holds the launcher registered in startAuthRequest while its result is pending; the result
     * callback unregisters it and sets it back to null.
     */
    internal var currentAuthRequestLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * initScopes resets the list to the default scopes before adding the scopes of each request.
     */
    val scopes = DEFAULT_SCOPES.toMutableList()

    // additional authorization request parameters, extended via [initParams]
    val params = mutableMapOf(KEY_IN_APP to VALUE_TRUE)

    override fun getAuthRequestResultStateFlow(): StateFlow<AuthRequestState> = authRequestStateStateFlow

    /**
     * Replaces the flow object instead of setting its value, so collectors of a flow returned
     * earlier by getAuthRequestResultStateFlow see no later states.
     */
    override fun initAuthRequestResultStateFlow(result: AuthRequestState) {
        authRequestStateStateFlow = MutableStateFlow(result)
    }

    override suspend fun login(activity: AppCompatActivity, authRequestConfig: AuthRequestConfig) {
        initAuthRequest(isSignUp = false, activity = activity, authRequestConfig = authRequestConfig)
    }

    override suspend fun signup(activity: AppCompatActivity, authRequestConfig: AuthRequestConfig) {
        initAuthRequest(isSignUp = true, activity = activity, authRequestConfig = authRequestConfig)
    }

    /**
     * StateFlow conflates by equality, so emitting a state equal to the current value does not
     * notify collectors again.
     */
    override fun updateAuthRequestResultStateFlow(result: AuthRequestState) {
        Log.v("updateAuthResultStateFlow() called")
        authRequestStateStateFlow.value = result
    }

    private suspend fun initAuthRequest(
        isSignUp: Boolean,
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
    ) {
        Log.v("initAuthRequest() called with: isSignUp = $isSignUp, authRequestConfig = $authRequestConfig")
        // The three init steps must run before getAuthRequestIntent, because getAuthRequest reads
        // scopes, params and prompt when it builds the request.
        initScopes(authRequestConfig)
        initParams(authRequestConfig)
        initPrompt(isSignUp)

        // login hint is only allowed for login requests
        var loginHint: String? = null
        if (!isSignUp) {
            // Removing the key sends the hint through setLoginHint instead of as an additional
            // parameter; for sign-up the entry stays in params.
            loginHint = params.remove("login_hint")
        }
        val authRequestIntent = getAuthRequestIntent(
            authRequestConfig = authRequestConfig,
            emailHintForLogin = loginHint,
        )
        startAuthRequest(activity = activity, authIntent = authRequestIntent)
    }

    private fun initParams(authRequestConfig: AuthRequestConfig) {
        // A key already present is overwritten, and keys from earlier requests stay because the
        // map is never cleared; for example, config params {in_app: false} replace the default
        // "true".
        authRequestConfig.params?.let { params.putAll(it) }
    }

    private fun initPrompt(isSignUp: Boolean) {
        prompt = if (isSignUp) PROMPT_CREATE else PROMPT_LOGIN
    }

    private fun initScopes(authRequestConfig: AuthRequestConfig) {
        scopes.clear()
        scopes.addAll(DEFAULT_SCOPES)
        // Example: config scopes [email] give openid, offline, classic, email; null config scopes
        // leave just the three defaults.
        authRequestConfig.scopes?.let { scopes.addAll(it) }
    }

    private suspend fun getAuthRequestIntent(
        authRequestConfig: AuthRequestConfig,
        emailHintForLogin: String? = null,
    ): Intent {
        val authConfig = getPersistedConfig()
        val authRequest = getAuthRequest(
            configuration = authConfig,
            emailHint = emailHintForLogin,
            authRequestConfig = authRequestConfig,
        )
        val customTabIntent = authorizationService.createCustomTabsIntentBuilder().build()
        if (authRequestConfig.showAsTrustedWebActivity) {
            // The extra must be on the Custom Tabs intent before getAuthorizationRequestIntent
            // wraps it, since that call takes the intent as already built.
            customTabIntent.intent.putExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", true)
        }
        return authorizationService.getAuthorizationRequestIntent(authRequest, customTabIntent)
    }

    private suspend fun getPersistedConfig(): AuthorizationServiceConfiguration {
        val config = repository.fetchConfiguration(authEnvironmentContract.authEnvironment.authUrl)
        // Stores a new AuthState holding the fetched configuration; persistAuthorizationResponse
        // and persistTokenResponse later read it back through getLatestAuthState and add to it.
        repository.persistAuthState(AuthState(config))
        return config
    }

    private fun getAuthRequest(
        configuration: AuthorizationServiceConfiguration,
        emailHint: String? = null,
        authRequestConfig: AuthRequestConfig,
    ): AuthorizationRequest {
        // Requests the authorization code response type; AppAuth's builder also generates the
        // state and PKCE code verifier for this request.
        return AuthorizationRequest.Builder(
            configuration,
            authRequestConfig.clientId,
            "code",
            authRequestConfig.redirectUri,
        )
            .setScopes(scopes)
            .setLoginHint(emailHint)
            .setPrompt(prompt)
            .setAdditionalParameters(params)
            .build()
    }

    private fun handleAuthRequestException(authException: AuthorizationException? = null) {
        Log.v("handleAuthException() called with: authException = $authException")
        // A null exception still goes to authErrorHelper for an error type, while the log falls
        // back to the message "Auth failed" and a generic Exception.
        val authErrorType = authErrorHelper.getLoginFlowErrorFromException(authException)
        identityObservabilityLogger.logUnexpectedError(
            authException?.message ?: "Auth failed",
            authException ?: Exception("Auth failed for unknown reason"),
        )
        val finalState = AuthRequestState.Failed(AuthRequestException.AuthRequestError(authErrorType))
        updateAuthRequestResultStateFlow(finalState)
    }

    private suspend fun parseAuthRequestResultData(authRequestResultData: Intent) {
        Log.v("parseAuthRequestResultData() called with: authRequestResultData = $authRequestResultData")
        val authResponse = AuthorizationResponse.fromIntent(authRequestResultData)
        val authException = AuthorizationException.fromIntent(authRequestResultData)
        Log.d("Authorization response=$authResponse" + "exception=$authException")
        // Both the response and the exception are stored in AuthState before branching, so a
        // failed authorization is recorded as well.
        persistAuthorizationResponse(authResponse, authException)
        // An exception takes priority over a response; when the intent holds neither, the failure
        // path runs.
        when {
            authException != null -> {
                Log.e("Authorization failed, ex=$authException")
                handleAuthRequestException(authException)
            }

            authResponse != null -> {
                exchangeToken(authResponse)
            }

            else -> {
                Log.e("Authorization response is null")
                handleAuthRequestException(AuthorizationException.fromIntent(authRequestResultData))
            }
        }
    }

    private fun persistAuthorizationResponse(authResponse: AuthorizationResponse?, authException: AuthorizationException?) {
        Log.v("persistAuthorizationResponse() called with: authResponse = $authResponse, authException = $authException")
        // Reading the latest state first keeps the configuration stored by getPersistedConfig;
        // AuthState.update keeps the response or records the exception.
        val authState = repository.getLatestAuthState()
        authState.update(authResponse, authException)
        repository.persistAuthState(authState)
    }

    private suspend fun exchangeToken(authResponse: AuthorizationResponse) {
        Log.v("exchangeToken() called with: authResponse = $authResponse")
        // The token result arrives later in the callback, so this function returns before the
        // state flow changes.
        val request = requestProvider.tokenExchangeRequest(authResponse)
        // Exchange token
        authorizationService.performTokenRequest(request) { response, ex ->
            if (response != null) {
                // A response without an access token is treated as a failure and reported as
                // ID_TOKEN_VALIDATION_ERROR.
                if (response.accessToken != null) {
                    Log.d("Authorization token exchange succeeded")
                    // Tokens are stored before Succeeded is emitted, so collectors reacting to
                    // success find them in the repository.
                    persistTokenResponse(response, ex)
                    updateAuthRequestResultStateFlow(AuthRequestState.Succeeded(response.accessToken!!))
                } else {
                    Log.e("Authorization token is null")
                    handleAuthRequestException(AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR)
                }
            } else {
                Log.e("Authorization token exchange failed, ex=$ex")
                handleAuthRequestException(ex)
            }
        }
    }

    private fun persistTokenResponse(tokenResponse: TokenResponse, exception: AuthorizationException?) {
        Log.v("updateAuthState() called with: tokenResponse = $tokenResponse, exception = $exception")
        // Same read-update-store sequence as persistAuthorizationResponse, here adding the token
        // response to the AuthState.
        val authState = repository.getLatestAuthState()
        authState.update(tokenResponse, exception)
        repository.persistAuthState(authState)
    }

    private suspend fun startAuthRequest(activity: AppCompatActivity, authIntent: Intent) {
        Log.v("startAuthRequest() called with: authIntent = $authIntent")
        // Registration, launch and the result callback all run on the main dispatcher, so
        // currentAuthRequestLauncher and resultDelivered are touched from one thread.
        withContext(dispatcherProvider.main) {
            var resultDelivered = false
            // Registering with a key and no lifecycle owner keeps the launcher registered until
            // unregister is called, so both paths below unregister it.
            currentAuthRequestLauncher = activity.activityResultRegistry.register(AUTH_ACTIVITY_REGISTRY_KEY, ActivityResultContracts.StartActivityForResult()) { result ->
                resultDelivered = true
                // A new scope is used because the registry callback is not a suspend context; that
                // scope is not cancelled with the activity.
                CoroutineScope(dispatcherProvider.main).launch {
                    // the launcher is used once, so it is released before the result is handled
                    currentAuthRequestLauncher?.unregister()
                    currentAuthRequestLauncher = null
                    handleAuthRequestResult(result)
                }
            }
            // A result kept under this key from before the activity was recreated is delivered at
            // registration; the sign-in it answers is not started again.
            if (resultDelivered) currentAuthRequestLauncher?.unregister() else currentAuthRequestLauncher?.launch(authIntent)
        }
    }

    internal suspend fun handleAuthRequestResult(authRequestResult: ActivityResult) {
        Log.v("handleAuthRequestResult() called with: authRequestResult = $authRequestResult")
        val resultIntent = authRequestResult.data

        // RESULT_OK with data goes to parsing, RESULT_CANCELED becomes
        // AuthRequestActivityResultIsCancelled, and any other case, including RESULT_OK without
        // data, becomes AuthRequestActivityResultDataIsNull.
        if (authRequestResult.resultCode == Activity.RESULT_OK && resultIntent != null) {
            parseAuthRequestResultData(resultIntent)
        } else if (authRequestResult.resultCode == Activity.RESULT_CANCELED) {
            updateAuthRequestResultStateFlow(AuthRequestState.Failed(AuthRequestException.AuthRequestActivityResultIsCancelled))
        } else {
            updateAuthRequestResultStateFlow(AuthRequestState.Failed(AuthRequestException.AuthRequestActivityResultDataIsNull))
        }
    }

    private companion object {
        const val SCOPE_CLASSIC = "classic"
        const val SCOPE_OFFLINE = "offline"
        /**
         * These come first in every request's scopes, ahead of the scopes from the
         * AuthRequestConfig.
         */
        val DEFAULT_SCOPES = listOf("openid", SCOPE_OFFLINE, SCOPE_CLASSIC)
        const val PROMPT_LOGIN = "login"
        const val PROMPT_CREATE = "create"
        const val AUTH_ACTIVITY_REGISTRY_KEY = "sumup_auth"
        /**
         * KEY_IN_APP with VALUE_TRUE is the initial entry of params, so it is sent with every
         * request unless a config overrides it.
         */
        const val KEY_IN_APP = "in_app"
        const val VALUE_TRUE = "true"
    }
}
