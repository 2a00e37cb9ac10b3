/*
 * Supplies RemoteConfigFlag to Dagger by pairing a RemoteConfig with a UserDetailsProvider. Both
 * are fetched from their sources on each get() call and handed to the constructor. No instance is
 * kept between calls.
 */
package com.fenvevo.core.featureflag.remote;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider;

import dagger.internal.Provider;

public final class RemoteConfigFlag_Factory implements Provider<RemoteConfigFlag> {
  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<UserDetailsProvider> userDetailsProvider;

  public RemoteConfigFlag_Factory(javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<UserDetailsProvider> userDetailsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  @Override
  public RemoteConfigFlag get() {
    // The remote config is resolved first, then the user details. Each call yields a new
    // RemoteConfigFlag.
    return newInstance(remoteConfigProvider.get(), userDetailsProvider.get());
  }

  public static RemoteConfigFlag_Factory create(
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<UserDetailsProvider> userDetailsProvider) {
    return new RemoteConfigFlag_Factory(remoteConfigProvider, userDetailsProvider);
  }

  /**
   * Builds the object directly from already resolved dependencies, without going through the
   * providers.
   */
  public static RemoteConfigFlag newInstance(RemoteConfig remoteConfig,
      UserDetailsProvider userDetailsProvider) {
    return new RemoteConfigFlag(remoteConfig, userDetailsProvider);
  }
}
