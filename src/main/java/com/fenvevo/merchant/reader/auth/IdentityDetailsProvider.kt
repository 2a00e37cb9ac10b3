/*
 * Adapts the logged-in identity model to IdentityContract, reading the access token, login flag,
 * merchant code and business country code straight from the injected IdentityModel on each call,
 * with no caching.
 */
package com.fenvevo.merchant.reader.auth

import com.fenvevo.contract.offline.auth.IdentityContract
import com.fenvevo.identity.login.models.IdentityModel
import javax.inject.Inject

class IdentityDetailsProvider @Inject constructor(private val identityModel: IdentityModel) : IdentityContract {

    override suspend fun getAuthToken(): String = identityModel.accessToken

    override fun getUserDetails(): IdentityContract.UserDetails {
        return IdentityContract.UserDetails(
            merchantCode = identityModel.merchantCode,
            businessCountryCode = identityModel.businessCountryCode,
        )
    }

    override suspend fun isLoggedIn(): Boolean {
        return identityModel.isLoggedIn
    }
}
