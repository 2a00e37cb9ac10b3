/*
 * Reports whether a remote feature flag is on for the country of the device locale. It returns
 * false when no configuration exists or the country code is blank.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.core.datetime.utils.LocaleUtils
import javax.inject.Inject

class SumupGoIntegrationsFeatureFlag @Inject constructor(
    private val remoteConfig: RemoteConfig,
) {
    fun isEnabled(): Boolean {
        val configuration = remoteConfig.remoteFeatureConfigurationForIdentifier(
            ENABLE_SUMUP_GO_INTEGRATIONS_FF,
        ) ?: return false

        val countryCode = LocaleUtils.localeCountryCode

        if (countryCode.isBlank()) {
            return false
        }

        // The decision goes to the remote configuration for this country code, and the second
        // argument is always passed as null.
        return configuration.isFeatureEnabled(countryCode, null)
    }

    companion object {
        private const val ENABLE_SUMUP_GO_INTEGRATIONS_FF = "enable_sumup_go_integrations"
    }
}
