/*
 * Builds RemoteConfigModifier objects for Dagger. Each get() resolves a RemoteConfig from its
 * provider and passes it to a new modifier; the factory caches no instance or value.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.analyticskit.RemoteConfig;

import dagger.internal.Provider;

public final class RemoteConfigModifier_Factory implements Provider {
  private final javax.inject.Provider remoteConfigProvider;

  public RemoteConfigModifier_Factory(javax.inject.Provider remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigModifier get() {
    // The provider is raw, so this cast is checked only at run time.
    return newInstance((RemoteConfig) remoteConfigProvider.get());
  }

  public static RemoteConfigModifier_Factory create(javax.inject.Provider remoteConfigProvider) {
    return new RemoteConfigModifier_Factory(remoteConfigProvider);
  }

  public static RemoteConfigModifier newInstance(RemoteConfig remoteConfig) {
    return new RemoteConfigModifier(remoteConfig);
  }
}
