/*
 * Answers the auth SDK's two feature switches by reading boolean remote-config values under fixed
 * keys.
 */
package com.fenvevo.identity.login.api.implementation

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.identity.auth.api.contracts.AuthFeatureFlagsContract
import javax.inject.Inject

/**
 * The auth SDK's switches, read from remote config when the SDK builds its token providers.
 */
internal class AppAuthFeatureFlagsContract @Inject constructor(
    private val remoteConfig: RemoteConfig,
) : AuthFeatureFlagsContract {
    /**
     * Each call queries remote config again, and nothing is kept in this class.
     */
    override fun useImpersonationSessions(): Boolean = remoteConfig.boolForIdentifier(IMPERSONATION_SESSIONS_FLAG)

    override fun useDPoPRefreshTokens(): Boolean = remoteConfig.boolForIdentifier(DPOP_REFRESH_TOKENS_FLAG)

    /**
     * The keys must match the remote-config identifiers exactly, since renaming one makes its
     * switch read a different identifier.
     */
    private companion object {
        const val IMPERSONATION_SESSIONS_FLAG = "identity_impersonation_sessions_enabled"
        const val DPOP_REFRESH_TOKENS_FLAG = "identity_dpop_refresh_tokens_enabled"
    }
}
