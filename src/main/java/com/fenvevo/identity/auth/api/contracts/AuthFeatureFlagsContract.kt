package com.fenvevo.identity.auth.api.contracts

/**
 * Feature switches of the auth SDK, read when its token providers are built.
 */
interface AuthFeatureFlagsContract {
    fun useImpersonationSessions(): Boolean
    fun useDPoPRefreshTokens(): Boolean
}
