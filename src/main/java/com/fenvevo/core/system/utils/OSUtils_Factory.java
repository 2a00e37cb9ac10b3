/*
 * Dagger Provider for OSUtils that keeps providers for Context and ConfigProvider and builds a new
 * OSUtils from freshly fetched values on each get(), caching nothing itself. create wraps the
 * given providers, and newInstance builds an OSUtils straight from already resolved dependencies.
 */
package com.fenvevo.core.system.utils;

import android.content.Context;

import com.fenvevo.core.system.config.ConfigProvider;

import dagger.internal.Provider;

public final class OSUtils_Factory implements Provider<OSUtils> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ConfigProvider> configProvider;

  public OSUtils_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OSUtils get() {
    // Both providers are queried on every call, in Context then ConfigProvider order.
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static OSUtils_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConfigProvider> configProvider) {
    return new OSUtils_Factory(contextProvider, configProvider);
  }

  public static OSUtils newInstance(Context context, ConfigProvider configProvider) {
    return new OSUtils(context, configProvider);
  }
}
