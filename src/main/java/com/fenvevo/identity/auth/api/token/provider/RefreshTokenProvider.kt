package com.fenvevo.identity.auth.api.token.provider

import kotlinx.coroutines.flow.SharedFlow

/**
 * Refresh failures arrive as Result values inside the flow rather than as flow errors.
 */
interface RefreshTokenProvider {

    /**
     * Observe the result of a token refresh request. A SharedFlow is returned to allow multiple or
     * no listeners.
     */
    fun observeTokenRefresh(): SharedFlow<String>
}
