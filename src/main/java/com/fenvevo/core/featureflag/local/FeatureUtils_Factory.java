/*
 * Assembles FeatureUtils from two sources: the locally stored flag preferences and the
 * config-backed flag provider. Both dependencies are resolved anew on each get() call. The static
 * create() and newInstance() methods expose the same wiring and construction for direct use.
 */
package com.fenvevo.core.featureflag.local;

import dagger.internal.Provider;

public final class FeatureUtils_Factory implements Provider<FeatureUtils> {
  private final javax.inject.Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider;

  private final javax.inject.Provider<FeatureFlagProvider> featureFlagProvider;

  public FeatureUtils_Factory(
      javax.inject.Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider,
      javax.inject.Provider<FeatureFlagProvider> featureFlagProvider) {
    this.featureFlagPreferenceManagerProvider = featureFlagPreferenceManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public FeatureUtils get() {
    // The preference manager is resolved before the flag provider, and both are passed to the
    // constructor in that order.
    return newInstance(featureFlagPreferenceManagerProvider.get(), featureFlagProvider.get());
  }

  public static FeatureUtils_Factory create(
      javax.inject.Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider,
      javax.inject.Provider<FeatureFlagProvider> featureFlagProvider) {
    return new FeatureUtils_Factory(featureFlagPreferenceManagerProvider, featureFlagProvider);
  }

  /**
   * The argument order must match the FeatureUtils constructor: preference manager first, then the
   * flag provider.
   */
  public static FeatureUtils newInstance(
      FeatureFlagPreferenceManager featureFlagPreferenceManager,
      FeatureFlagProvider featureFlagProvider) {
    return new FeatureUtils(featureFlagPreferenceManager, featureFlagProvider);
  }
}
