/*
 * Supplies ReaderCoreObservabilityAdapter objects to a Dagger graph: get resolves an
 * ObservabilityProvider through the held provider and passes it to newInstance.
 */
package com.fenvevo.reader.core.tracking;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Provider;

public final class ReaderCoreObservabilityAdapter_Factory implements Provider<ReaderCoreObservabilityAdapter> {
  private final javax.inject.Provider<ObservabilityProvider> observabilityProvider;

  public ReaderCoreObservabilityAdapter_Factory(
      javax.inject.Provider<ObservabilityProvider> observabilityProvider) {
    this.observabilityProvider = observabilityProvider;
  }

  @Override
  public ReaderCoreObservabilityAdapter get() {
    // No caching happens here, so each call builds a new adapter and asks the upstream provider
    // again; any scoping must come from a wrapper around this factory.
    return newInstance(observabilityProvider.get());
  }

  public static ReaderCoreObservabilityAdapter_Factory create(
      javax.inject.Provider<ObservabilityProvider> observabilityProvider) {
    return new ReaderCoreObservabilityAdapter_Factory(observabilityProvider);
  }

  public static ReaderCoreObservabilityAdapter newInstance(
      ObservabilityProvider observabilityProvider) {
    return new ReaderCoreObservabilityAdapter(observabilityProvider);
  }
}
