/*
 * Supplies the reader ObservabilityProvider to Dagger by calling HiltReaderObservabilityModule's
 * companion and rejecting a null result. Having no fields, the factory is shared through
 * InstanceHolder, and every get() goes back to the module without caching anything here.
 */
package com.fenvevo.merchant.reader.monitoring.reader;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory implements Provider<ObservabilityProvider> {
  @Override
  public ObservabilityProvider get() {
    return provideReaderObservability();
  }

  public static HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObservabilityProvider provideReaderObservability() {
    // A null from the module turns into a NullPointerException here rather than reaching injected
    // code.
    return Preconditions.checkNotNullFromProvides(HiltReaderObservabilityModule.Companion.provideReaderObservability());
  }

  public static final class InstanceHolder {
    private static final HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory INSTANCE = new HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory();

    private InstanceHolder() {
    }
  }
}
