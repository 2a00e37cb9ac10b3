package com.fenvevo.merchant.reader.auth

import com.fenvevo.contract.offline.auth.IdentityContract
import com.fenvevo.identity.login.models.IdentityModel
import javax.inject.Inject

class IdentityDetailsProvider @Inject constructor(private val identityModel: IdentityModel) : IdentityContract {

    override suspend fun getAuthToken(): String = identityModel.accessToken

    override fun getUserDetails(): IdentityContract.UserDetails {
        // The merchant code is reported as the contract's username, paired with the business
        // country code.
        return IdentityContract.UserDetails(
            username = identityModel.merchantCode,
            countryCode = identityModel.businessCountryCode,
        )
    }

    override suspend fun isLoggedIn(): Boolean {
        return identityModel.isLoggedIn
    }
}
