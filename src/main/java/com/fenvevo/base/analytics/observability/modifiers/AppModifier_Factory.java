/*
 * Builds AppModifier objects for Dagger. The device-information dependency is passed as a Lazy, so
 * the provider is consulted only when the modifier first reads it.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppModifier_Factory implements Provider {
  private final javax.inject.Provider deviceInformationProvider;

  public AppModifier_Factory(javax.inject.Provider deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public AppModifier get() {
    // A new Lazy per call means modifiers never share a cached device-information value.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider));
  }

  public static AppModifier_Factory create(javax.inject.Provider deviceInformationProvider) {
    return new AppModifier_Factory(deviceInformationProvider);
  }

  public static AppModifier newInstance(Lazy deviceInformation) {
    return new AppModifier(deviceInformation);
  }
}
