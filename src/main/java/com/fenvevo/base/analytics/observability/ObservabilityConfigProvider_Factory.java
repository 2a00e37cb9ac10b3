/*
 * Creates ObservabilityConfigProvider instances from a RemoteConfig supplied through a
 * javax.inject provider. get() resolves that provider and passes the result to newInstance, which
 * callers can also use directly with a RemoteConfig they already hold.
 */
package com.fenvevo.base.analytics.observability;

import com.fenvevo.analyticskit.RemoteConfig;

import dagger.internal.Provider;

public final class ObservabilityConfigProvider_Factory implements Provider<ObservabilityConfigProvider> {
  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  public ObservabilityConfigProvider_Factory(javax.inject.Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ObservabilityConfigProvider get() {
    // A new config provider is built on every call, and nothing is cached in this factory.
    return newInstance(remoteConfigProvider.get());
  }

  public static ObservabilityConfigProvider_Factory create(
      javax.inject.Provider<RemoteConfig> remoteConfigProvider) {
    return new ObservabilityConfigProvider_Factory(remoteConfigProvider);
  }

  public static ObservabilityConfigProvider newInstance(RemoteConfig remoteConfig) {
    return new ObservabilityConfigProvider(remoteConfig);
  }
}
