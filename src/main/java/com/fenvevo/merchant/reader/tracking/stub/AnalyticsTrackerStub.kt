/*
 * Satisfies the Analytics interface by writing each call to the debug log under the "Analytics"
 * tag, and sends nothing anywhere. Bundles are printed through their toString, and null ids or
 * values appear as "null".
 */
package com.fenvevo.merchant.reader.tracking.stub

import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.android.logging.Log
import javax.inject.Inject

/**
 * Plain stand-in for the analytics service: events are written to the log only.
 */
class AnalyticsTrackerStub @Inject constructor() : Analytics {
    override fun trackEvent(eventName: String, params: Bundle?) {
        Log.d("Analytics", "$eventName $params")
    }

    override fun setUserID(userId: String?) {
        Log.d("Analytics", "user id $userId")
    }

    override fun setUserProperty(name: String, value: String?) {
        Log.d("Analytics", "user property $name=$value")
    }

    override fun setSuperProperties(properties: Bundle) {
        Log.d("Analytics", "super properties $properties")
    }
}
