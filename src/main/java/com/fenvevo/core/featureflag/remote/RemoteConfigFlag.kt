package com.fenvevo.core.featureflag.remote

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import javax.inject.Inject

/**
 * A remote flag for the signed-in merchant: where the flag has a per-country configuration, the
 * merchant's country and code decide; otherwise its plain boolean value.
 */
class RemoteConfigFlag @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val userDetailsProvider: UserDetailsProvider,
) {
    fun boolForIdentifier(identifier: String): Boolean {
        val configuration = remoteConfig.remoteFeatureConfigurationForIdentifier(identifier)
            ?: return remoteConfig.boolForIdentifier(identifier)
        val countryCode = userDetailsProvider.businessCountryCode ?: return false
        return configuration.isFeatureEnabled(countryCode, userDetailsProvider.merchantCode)
    }
}
