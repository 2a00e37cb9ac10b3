package com.fenvevo.identity.auth.api.contracts

/**
 * Called when a token can no longer be refreshed, so the host can send the user back to login.
 */
interface InvalidTokenContract {
    fun onInvalidToken()
}
