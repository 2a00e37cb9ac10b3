/*
 * Decides whether SSL checks are bypassed by combining a build-type check with a feature flag.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.core.featureflag.local.FeatureFlagConfiguration
import com.fenvevo.core.featureflag.local.FeatureUtils
import com.fenvevo.core.system.config.ConfigProvider
import javax.inject.Inject

/**
 * Helper for check SSL bypassing
 */
class BypassSSLHelper @Inject constructor(
    private val configProvider: ConfigProvider,
    private val featureUtils: FeatureUtils
) {

    /**
     * Decides if Ssl is Bypassed
     */
    fun shouldBypassSSL(): Boolean {
        // Non-internal builds return false before the flag is read, so the flag alone can never
        // enable a bypass there.
        if (!configProvider.isInternalBuild) return false
        return featureUtils.isFeatureEnabled(FeatureFlagConfiguration.BYPASS_SSL)
    }
}
