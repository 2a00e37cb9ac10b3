/*
 * Keeps the AuthState only in a field, so it lasts only as long as this instance. Clearing swaps
 * in a fresh empty AuthState, not null.
 */
package com.fenvevo.identity.auth.implementation.sso.data

import com.fenvevo.identity.auth.api.sso.model.response.error.ImpersonationError
import net.openid.appauth.AuthState

internal class InMemoryAppAuthRepository : AuthRepository {

    private var authState = AuthState()
    override fun getLatestAuthState(): AuthState = authState

    /**
     * Operations that need the network are not supported here: both this method and
     * getLoginMigrationHint throw ImpersonationError.UnavailableOperationError.
     */
    override suspend fun fetchConfiguration(authServiceUrl: String) =
        throw ImpersonationError.UnavailableOperationError

    override fun persistAuthState(authState: AuthState) {
        this.authState = authState
    }

    override fun clearAuthState() {
        authState = AuthState()
    }

    override suspend fun getLoginMigrationHint(
        token: String,
        username: String,
        password: String
    ) = throw ImpersonationError.UnavailableOperationError
}
