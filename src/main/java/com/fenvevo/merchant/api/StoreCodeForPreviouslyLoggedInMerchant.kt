package com.fenvevo.merchant.api

/**
 * Remembers the merchant code of the merchant that logged in.
 */
interface StoreCodeForPreviouslyLoggedInMerchant {
    suspend operator fun invoke(merchantCode: String)
}
