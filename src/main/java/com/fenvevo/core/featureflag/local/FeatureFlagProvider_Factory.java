/*
 * Supplies FeatureFlagProvider to Dagger. It wraps a ConfigProvider source that is read at each
 * get() call, and it never caches the built provider.
 */
package com.fenvevo.core.featureflag.local;

import com.fenvevo.core.system.config.ConfigProvider;

import dagger.internal.Provider;

public final class FeatureFlagProvider_Factory implements Provider<FeatureFlagProvider> {
  private final javax.inject.Provider<ConfigProvider> configProvider;

  public FeatureFlagProvider_Factory(javax.inject.Provider<ConfigProvider> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FeatureFlagProvider get() {
    // A new FeatureFlagProvider is built on every call, using whatever ConfigProvider the source
    // returns at that moment.
    return newInstance(configProvider.get());
  }

  public static FeatureFlagProvider_Factory create(
      javax.inject.Provider<ConfigProvider> configProvider) {
    return new FeatureFlagProvider_Factory(configProvider);
  }

  public static FeatureFlagProvider newInstance(ConfigProvider configProvider) {
    return new FeatureFlagProvider(configProvider);
  }
}
