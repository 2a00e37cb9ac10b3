/*
 * Supplies the login ObservabilityProvider from the module companion and fails on a null result
 * via checkNotNullFromProvides. The factory takes no dependencies, so create() returns one shared
 * instance held in InstanceHolder.
 */
package com.fenvevo.identity.login.di;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltIdentityLoginObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory implements Provider<ObservabilityProvider> {
  @Override
  public ObservabilityProvider get() {
    return provideIdentityObservabilityProvider();
  }

  public static HiltIdentityLoginObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static ObservabilityProvider provideIdentityObservabilityProvider() {
    // No caching here: each get() calls the companion method again, and any reuse of the returned
    // provider depends on that method.
    return Preconditions.checkNotNullFromProvides(HiltIdentityLoginObservabilityModule.Companion.provideIdentityObservabilityProvider());
  }

  public static final class InstanceHolder {
    private static final HiltIdentityLoginObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory INSTANCE = new HiltIdentityLoginObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory();

    private InstanceHolder() {}
  }
}
