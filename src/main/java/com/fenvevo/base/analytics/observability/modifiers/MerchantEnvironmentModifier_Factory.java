/*
 * Builds MerchantEnvironmentModifier objects for Dagger. Both user details and the environment
 * handler are passed as Lazy values, so their providers run only when first read through the
 * modifier. Every get() returns a new modifier.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class MerchantEnvironmentModifier_Factory implements Provider {
  private final javax.inject.Provider userDetailsProvider;

  private final javax.inject.Provider environmentHandlerProvider;

  public MerchantEnvironmentModifier_Factory(javax.inject.Provider userDetailsProvider,
      javax.inject.Provider environmentHandlerProvider) {
    this.userDetailsProvider = userDetailsProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public MerchantEnvironmentModifier get() {
    return newInstance(DoubleCheck.lazy(userDetailsProvider), DoubleCheck.lazy(environmentHandlerProvider));
  }

  public static MerchantEnvironmentModifier_Factory create(
      javax.inject.Provider userDetailsProvider,
      javax.inject.Provider environmentHandlerProvider) {
    // No shared instance is kept here; each create() call returns a distinct factory bound to the
    // providers given.
    return new MerchantEnvironmentModifier_Factory(userDetailsProvider, environmentHandlerProvider);
  }

  public static MerchantEnvironmentModifier newInstance(Lazy userDetails,
      Lazy environmentHandler) {
    return new MerchantEnvironmentModifier(userDetails, environmentHandler);
  }
}
