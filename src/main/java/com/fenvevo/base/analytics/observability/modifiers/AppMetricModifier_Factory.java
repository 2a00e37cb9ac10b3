/*
 * Builds AppMetricModifier objects for Dagger from a single device-information provider, handed
 * over wrapped in a Lazy so that get() never queries the provider itself.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppMetricModifier_Factory implements Provider {
  private final javax.inject.Provider deviceInformationProvider;

  public AppMetricModifier_Factory(javax.inject.Provider deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public AppMetricModifier get() {
    // Each call makes a new DoubleCheck Lazy, so the provider is asked at most once per modifier,
    // on that Lazy's first get().
    return newInstance(DoubleCheck.lazy(deviceInformationProvider));
  }

  public static AppMetricModifier_Factory create(
      javax.inject.Provider deviceInformationProvider) {
    return new AppMetricModifier_Factory(deviceInformationProvider);
  }

  public static AppMetricModifier newInstance(Lazy deviceInformation) {
    return new AppMetricModifier(deviceInformation);
  }
}
