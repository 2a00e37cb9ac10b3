/*
 * Exposes the ObservabilityProvider made by HiltReaderCoreObservabilityModule.Companion as a
 * Provider, through one shared factory instance.
 */
package com.fenvevo.reader.core.di;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltReaderCoreObservabilityModule_Companion_ProvideReaderCoreObservabilityFactory implements Provider<ObservabilityProvider> {
  @Override
  public ObservabilityProvider get() {
    return provideReaderCoreObservability();
  }

  public static HiltReaderCoreObservabilityModule_Companion_ProvideReaderCoreObservabilityFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static ObservabilityProvider provideReaderCoreObservability() {
    // Each call asks the module for a value afresh, with no caching here. checkNotNullFromProvides
    // throws if the module returns null, so callers never receive null from this method.
    return Preconditions.checkNotNullFromProvides(HiltReaderCoreObservabilityModule.Companion.provideReaderCoreObservability());
  }

  public static final class InstanceHolder {
    private static final HiltReaderCoreObservabilityModule_Companion_ProvideReaderCoreObservabilityFactory INSTANCE = new HiltReaderCoreObservabilityModule_Companion_ProvideReaderCoreObservabilityFactory();

    private InstanceHolder() {
    }
  }
}
