/*
 * Exposes the signed-in user's login state, auth token, and merchant and country details.
 */
package com.fenvevo.contract.offline.auth

interface IdentityContract {
    fun getUserDetails(): UserDetails
    suspend fun isLoggedIn(): Boolean
    suspend fun getAuthToken(): String?

    data class UserDetails(
        val merchantCode: String?,
        val businessCountryCode: String?
    )
}
