// Stand-in for the SDK's analytics kit (not served by any registry): the members the tree calls.
package com.fenvevo.analyticskit

import android.os.Bundle

interface Analytics : AnalyticsEventTracker {
    fun setUserID(userId: String?)

    fun setUserProperty(name: String, value: String?)

    fun setSuperProperties(properties: Bundle)
}
