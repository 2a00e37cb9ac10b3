/*
 * Looks up a feature name in FeatureFlagConfiguration and turns the entry's build target into a
 * concrete default for the running build, asking ConfigProvider which kind of build this is.
 * getFeatureFlag yields null for an unknown name, and isFeatureEnabledByDefault turns that case
 * into false.
 */
package com.fenvevo.core.featureflag.local

import com.fenvevo.core.system.config.ConfigProvider
import javax.inject.Inject

/**
 * Class that provides a feature flag with its default value according to provided build types.
 *
 * @param configProvider provides information about the current build's state.
 */
class FeatureFlagProvider @Inject constructor(
    private val configProvider: ConfigProvider,
) {
    data class FeatureFlag(
        val featureName: String,
        val defaultConfig: DefaultConfig,
    )

    data class DefaultConfig(
        val enablingCondition: Boolean,
        val restartCondition: Boolean,
    )

    fun getFeatureFlag(featureName: String): FeatureFlag? {
        /**
         * If two entries share a name, the first one wins.
         */
        val config = FeatureFlagConfiguration.entries.firstOrNull {
            it.featureName == featureName
        } ?: return null

        /**
         * For example, a DEV_AND_DODO flag is on by default only when isDebugBuild() is true,
         * while NONE and ALL ignore the build entirely.
         */
        val shouldEnable = when (config.byDefault) {
            EnabledForBuilds.NONE -> false
            EnabledForBuilds.DEV -> configProvider.isDev0()
            EnabledForBuilds.DEV_AND_DODO -> configProvider.isDebugBuild()
            EnabledForBuilds.DEV_DODO_AND_KIWI -> configProvider.isTestingBuild()
            EnabledForBuilds.ALL -> true
        }

        /**
         * restartCondition copies shouldRestartAfterChange unchanged.
         */
        return FeatureFlag(
            featureName = config.featureName,
            defaultConfig = DefaultConfig(
                restartCondition = config.shouldRestartAfterChange,
                enablingCondition = shouldEnable,
            ),
        )
    }

    fun isFeatureEnabledByDefault(featureName: String): Boolean {
        val featureFlag = getFeatureFlag(featureName) ?: return false
        return featureFlag.defaultConfig?.enablingCondition ?: false
    }
}
