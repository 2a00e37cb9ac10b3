package com.fenvevo.merchant.reader.offline.providers

import com.fenvevo.contract.offline.auth.IdentityContract

import javax.inject.Inject

class AuthTokenProvider @Inject constructor(
    private val identityContract: IdentityContract,
) {
    /**
     * Retrieves the current authentication token.
     *
     * Fetches the auth token from the identityContract and returns it
     * with a "Bearer " prefix.
     */
    suspend operator fun invoke(): String {
        // Callers get a complete Authorization header value, so they must not add the prefix
        // themselves.
        return "Bearer ${identityContract.getAuthToken()}"
    }
}
