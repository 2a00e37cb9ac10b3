package com.fenvevo.identity.auth.api.sso.provider

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData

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

    suspend fun login(authRequestConfig: AuthRequestConfig): Result<AuthToken.TempToken>
    /**
     * Same contract as login: suspends and yields a TempToken wrapped in Result.
     */
    suspend fun signup(authRequestConfig: AuthRequestConfig): Result<AuthToken.TempToken>
    /**
     * Differs from login and signup only by also taking legacyLoginData alongside the config.
     */
    suspend fun migrate(
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData,
    ): Result<AuthToken.TempToken>

    /**
     * Clear any cache
     */
    fun clear()
}
