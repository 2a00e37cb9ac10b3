/*
 * Provider that builds BypassSSLHelper instances from a ConfigProvider and a FeatureUtils, each
 * supplied by its own javax.inject provider. create stores the two providers. Every get call
 * resolves both and hands the results to newInstance, which constructs a fresh helper, so the
 * factory keeps no helper instance between calls.
 */
package com.fenvevo.base.network.helper;

import com.fenvevo.core.featureflag.local.FeatureUtils;
import com.fenvevo.core.system.config.ConfigProvider;

import dagger.internal.Provider;

public final class BypassSSLHelper_Factory implements Provider<BypassSSLHelper> {
  private final javax.inject.Provider<ConfigProvider> configProvider;

  private final javax.inject.Provider<FeatureUtils> featureUtilsProvider;

  public BypassSSLHelper_Factory(javax.inject.Provider<ConfigProvider> configProvider,
      javax.inject.Provider<FeatureUtils> featureUtilsProvider) {
    this.configProvider = configProvider;
    this.featureUtilsProvider = featureUtilsProvider;
  }

  public static BypassSSLHelper_Factory create(
      javax.inject.Provider<ConfigProvider> configProvider,
      javax.inject.Provider<FeatureUtils> featureUtilsProvider) {
    return new BypassSSLHelper_Factory(configProvider, featureUtilsProvider);
  }

  public static BypassSSLHelper newInstance(ConfigProvider configProvider,
      FeatureUtils featureUtils) {
    return new BypassSSLHelper(configProvider, featureUtils);
  }

  @Override
  public BypassSSLHelper get() {
    return newInstance(configProvider.get(), featureUtilsProvider.get());
  }
}
