package com.fenvevo.merchant.api

/**
 * The merchant code of the last merchant that logged in on this device, or null.
 */
interface GetCodeForPreviouslyLoggedInMerchant {
    suspend operator fun invoke(): String?
}
