package com.fenvevo.identity.auth.api.sso.provider

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import kotlinx.coroutines.flow.StateFlow

/**
 * SSO auth request
 */
interface AuthRequestProvider {
    /**
     * Initialize the caller activity
     */
    fun initCallerActivity(activity: AppCompatActivity)

    /**
     * Check if the user is authorized
     */
    fun isAuthorized(): Boolean

    /**
     * Obtain the most recently used access token, if the user is logged in.
     * Null if the user is not logged in.
     */
    @Deprecated("This is removed in v2 as part of remove the caching logic")
    fun getCachedToken(): String?

    suspend fun login(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState>
    /**
     * Same contract as login: suspends and yields the flow of the request's state.
     */
    suspend fun signup(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState>
    /**
     * Differs from login and signup only by also taking legacyLoginData alongside the config.
     */
    suspend fun migrate(
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData,
    ): StateFlow<AuthRequestState>

    /**
     * Clear any cache
     */
    fun clear()
}
