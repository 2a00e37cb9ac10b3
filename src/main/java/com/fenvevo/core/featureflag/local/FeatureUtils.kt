/*
 * Answers whether a FeatureFlagConfiguration is on, looking it up by its featureName string.
 */
package com.fenvevo.core.featureflag.local

import javax.inject.Inject

/**
 * A stored override wins; without one, the build decides through FeatureFlagProvider.
 */
class FeatureUtils @Inject constructor(
    private val featureFlagPreferenceManager: FeatureFlagPreferenceManager,
    private val featureFlagProvider: FeatureFlagProvider,
) {
    /**
     * The build default is fetched on every call and passed as the fallback. For example,
     * BYPASS_SSL with no stored override returns the provider's answer for "bypass_ssl".
     */
    fun isFeatureEnabled(configuration: FeatureFlagConfiguration): Boolean =
        featureFlagPreferenceManager.getFeatureFlag(
            configuration.featureName,
            featureFlagProvider.isFeatureEnabledByDefault(configuration.featureName),
        )
}
