/*
 * Builds MerchantEnvironmentMetricModifier objects for Dagger from user-details and
 * environment-handler providers. Both are wrapped as Lazy values, so get() invokes neither
 * provider itself. Each is asked at most once, on the first Lazy.get() made through that modifier.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class MerchantEnvironmentMetricModifier_Factory implements Provider {
  private final javax.inject.Provider userDetailsProvider;

  private final javax.inject.Provider environmentHandlerProvider;

  public MerchantEnvironmentMetricModifier_Factory(javax.inject.Provider userDetailsProvider,
      javax.inject.Provider environmentHandlerProvider) {
    this.userDetailsProvider = userDetailsProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public MerchantEnvironmentMetricModifier get() {
    // Two separate Lazy wrappers are made per call, so the two dependencies resolve independently
    // and a new modifier never reuses another's cached values.
    return newInstance(DoubleCheck.lazy(userDetailsProvider), DoubleCheck.lazy(environmentHandlerProvider));
  }

  public static MerchantEnvironmentMetricModifier_Factory create(
      javax.inject.Provider userDetailsProvider,
      javax.inject.Provider environmentHandlerProvider) {
    return new MerchantEnvironmentMetricModifier_Factory(userDetailsProvider, environmentHandlerProvider);
  }

  public static MerchantEnvironmentMetricModifier newInstance(Lazy userDetails,
      Lazy environmentHandler) {
    return new MerchantEnvironmentMetricModifier(userDetails, environmentHandler);
  }
}
