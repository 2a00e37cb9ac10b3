// Stand-in for the SDK's analytics kit (not served by any registry): a remote per-country feature
// setting, as the tree reads it.
package com.fenvevo.analyticskit

interface RemoteFeatureConfiguration {
    fun isFeatureEnabled(countryCode: String, merchantCode: String?): Boolean
}
