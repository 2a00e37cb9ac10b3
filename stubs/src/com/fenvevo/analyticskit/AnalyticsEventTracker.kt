// Stand-in for the SDK's analytics kit (not served by any registry): the members the tree calls.
package com.fenvevo.analyticskit

import android.os.Bundle

interface AnalyticsEventTracker {
    fun trackEvent(eventName: String, params: Bundle?)
}
