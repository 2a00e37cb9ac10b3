/*
 * Implements the merchant API contract for reading the previously logged-in merchant code by
 * delegating straight to IdentityPreferencesManager and passing its nullable result through.
 */
package com.fenvevo.identity.login.merchant

import com.fenvevo.identity.login.preferences.IdentityPreferencesManager
import com.fenvevo.merchant.api.GetCodeForPreviouslyLoggedInMerchant
import javax.inject.Inject

/**
 * Implementation for [GetCodeForPreviouslyLoggedInMerchant] contract.
 */
internal class GetCodeForPreviouslyLoggedInMerchantImpl @Inject constructor(
    private val identityPreferencesManager: IdentityPreferencesManager,
) : GetCodeForPreviouslyLoggedInMerchant {
    override suspend fun invoke(): String? {
        return identityPreferencesManager.getPreviouslyLoggedInMerchantAsync()
    }
}
