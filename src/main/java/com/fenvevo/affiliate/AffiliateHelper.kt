package com.fenvevo.affiliate

import android.app.Activity

/**
 * Ends an affiliate (third-party app) call that cannot be served.
 */
interface AffiliateHelper {
    fun cancelAffiliateCallAPILevelTooLow(activity: Activity)
    fun cancelAffiliateCallNotLoggedIn(activity: Activity, message: String)
}
