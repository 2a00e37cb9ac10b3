/*
 * Builds AnalyticsUserPropertiesHandler objects for Dagger from analytics, user-details and config
 * providers. All three reach the handler as Lazy values, so get() invokes none of the providers
 * itself. Each dependency is resolved at most once per handler, on its first Lazy.get().
 */
package com.fenvevo.base.analytics.tracking;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AnalyticsUserPropertiesHandler_Factory implements Provider {
  private final javax.inject.Provider analyticsProvider;

  private final javax.inject.Provider userDetailsProvider;

  private final javax.inject.Provider configProvider;

  public AnalyticsUserPropertiesHandler_Factory(javax.inject.Provider analyticsProvider,
      javax.inject.Provider userDetailsProvider, javax.inject.Provider configProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AnalyticsUserPropertiesHandler get() {
    // The order (analytics, user details, config) must match the constructor. Three new Lazy
    // wrappers per call keep each handler's cached values separate.
    return newInstance(DoubleCheck.lazy(analyticsProvider), DoubleCheck.lazy(userDetailsProvider), DoubleCheck.lazy(configProvider));
  }

  public static AnalyticsUserPropertiesHandler_Factory create(
      javax.inject.Provider analyticsProvider, javax.inject.Provider userDetailsProvider,
      javax.inject.Provider configProvider) {
    return new AnalyticsUserPropertiesHandler_Factory(analyticsProvider, userDetailsProvider, configProvider);
  }

  public static AnalyticsUserPropertiesHandler newInstance(Lazy analytics,
      Lazy userDetails, Lazy configProvider) {
    return new AnalyticsUserPropertiesHandler(analytics, userDetails, configProvider);
  }
}
