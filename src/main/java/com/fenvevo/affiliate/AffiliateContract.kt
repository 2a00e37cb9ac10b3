package com.fenvevo.affiliate

/**
 * Whether the current affiliate call has to be cancelled before a screen opens.
 */
interface AffiliateContract {
    fun shouldCancelAffiliateCallBecauseAPILevelTooLow(): Boolean
    fun shouldCancelAffiliateCallBecauseNotLoggedIn(): Boolean
}
