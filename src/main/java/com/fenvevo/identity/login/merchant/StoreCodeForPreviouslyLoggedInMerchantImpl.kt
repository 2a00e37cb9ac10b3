/*
 * Implements the merchant API contract for saving a merchant code by handing it straight to
 * IdentityPreferencesManager, the same manager GetCodeForPreviouslyLoggedInMerchantImpl reads
 * from.
 */
package com.fenvevo.identity.login.merchant

import com.fenvevo.identity.login.preferences.IdentityPreferencesManager
import com.fenvevo.merchant.api.StoreCodeForPreviouslyLoggedInMerchant
import javax.inject.Inject

/**
 * Implementation for [StoreCodeForPreviouslyLoggedInMerchant] contract.
 */
internal class StoreCodeForPreviouslyLoggedInMerchantImpl @Inject constructor(
    private val identityPreferencesManager: IdentityPreferencesManager,
) : StoreCodeForPreviouslyLoggedInMerchant {
    override suspend fun invoke(merchantCode: String) {
        identityPreferencesManager.setPreviouslyLoggedInMerchantAsync(merchantCode)
    }
}
