package com.fenvevo.core.featureflag.local

/**
 * Enum class that provides possible target configurations for feature flags.
 *
 * - [NONE]: Feature flag is disabled for all builds.
 * - [DEV]: Feature flag is enabled only for dev builds.
 * - [DEV_AND_DODO]: Feature flag is enabled for debug builds.
 * - [DEV_DODO_AND_KIWI]: Feature flag is enabled for testing builds.
 * - [ALL]: Feature flag is enabled for all builds.
 */
enum class EnabledForBuilds {
    /**
     * FeatureFlagProvider maps each value to a check: isDev0, isDebugBuild or isTestingBuild.
     */
    NONE,
    DEV,
    DEV_AND_DODO,
    DEV_DODO_AND_KIWI,
    ALL,
}
