/*
 * Defines the auth state and network operations the SSO code depends on. These are reading, saving
 * and clearing the AppAuth AuthState, fetching the authorization service configuration, and
 * trading a legacy token and credentials for a migration hint.
 */
package com.fenvevo.identity.auth.implementation.sso.data

import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

internal interface AuthRepository {
    fun getLatestAuthState(): AuthState
    suspend fun fetchConfiguration(authServiceUrl: String): AuthorizationServiceConfiguration
    fun persistAuthState(authState: AuthState)
    fun clearAuthState()

    suspend fun getLoginMigrationHint(
        token: String,
        username: String,
        password: String
    ): ApiResponse<PreAuthResponse>
}
