/*
 * Backs AuthRepository with three collaborators: AuthStorage holds the auth state and
 * impersonation flag, ConfigurationClient fetches service configuration, and LoginMigrationHintApi
 * exchanges legacy credentials for a hint. Each method logs its call at verbose level before doing
 * its work. Only fetchConfiguration and getLoginMigrationHint suspend; the state methods act on
 * storage directly on the caller's thread.
 */
package com.fenvevo.identity.auth.implementation.sso.data

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthRequest
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.implementation.sso.data.network.ConfigurationClient
import com.fenvevo.identity.auth.implementation.sso.data.network.extensions.getResponseFromBody
import com.fenvevo.identity.auth.implementation.sso.data.network.extensions.handleUnexpectedError
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

internal class AppAuthRepository(
    private val configurationClient: ConfigurationClient,
    private val prefManager: AuthStorage,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val loginMigrationHintApi: LoginMigrationHintApi
) : AuthRepository {

    override fun getLatestAuthState(): AuthState {
        Log.v("getLatestAuthState() called")
        return prefManager.getAuthState()
    }

    override suspend fun fetchConfiguration(authServiceUrl: String): AuthorizationServiceConfiguration {
        Log.v("fetchConfiguration() called with: authServiceUrl = $authServiceUrl")
        // Runs the fetch on the provider's io dispatcher, so the caller suspends instead of
        // blocking its own thread.
        return withContext(coroutinesDispatcherProvider.io) {
            configurationClient.fetchConfiguration(authServiceUrl)
        }
    }

    override fun persistAuthState(authState: AuthState) {
        Log.v("persistAuthState() called with: authState = $authState")
        prefManager.setAuthState(authState)
    }

    override fun clearAuthState() {
        Log.v("clearAuthState() called")
        // Storing null clears the saved state, and the impersonation flag is reset as well, so a
        // later session does not start out impersonated.
        prefManager.setAuthState(null)
        prefManager.setImpersonationStatus(false)
    }

    override suspend fun getLoginMigrationHint(
        token: String,
        username: String,
        password: String
    ): ApiResponse<PreAuthResponse> {
        // Only the username is logged; the token and password are left out of the log line.
        Log.v("getLoginMigrationHint() called with: username = $username")
        // Any Exception from building the request, making the call or reading the body is turned
        // into an ApiResponse by handleUnexpectedError rather than thrown.
        return try {
            val preAuthRequest = PreAuthRequest(username, password)
            // The token is sent as a Bearer credential. The simple class name of PreAuthResponse
            // is passed as errorMessageClass.
            return loginMigrationHintApi.requestAuthenticationHint("Bearer $token", preAuthRequest)
                .getResponseFromBody(errorMessageClass = PreAuthResponse::class.java.simpleName)
        } catch (e: Exception) {
            handleUnexpectedError(e)
        }
    }
}
