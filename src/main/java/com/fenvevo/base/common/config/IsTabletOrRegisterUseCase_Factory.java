/*
 * Dagger factory that builds IsTabletOrRegisterUseCase from a resource provider and a config
 * provider. get resolves both providers on every call and hands the results to newInstance, so
 * each call yields a new use case, while create only wraps the two providers.
 */
package com.fenvevo.base.common.config;

import com.fenvevo.base.common.util.ResourceProvider;
import com.fenvevo.core.system.config.ConfigProvider;

import dagger.internal.Provider;

public final class IsTabletOrRegisterUseCase_Factory implements Provider<IsTabletOrRegisterUseCase> {
  private final javax.inject.Provider<ResourceProvider> resourceProvider;

  private final javax.inject.Provider<ConfigProvider> configProvider;

  public IsTabletOrRegisterUseCase_Factory(
      javax.inject.Provider<ResourceProvider> resourceProvider,
      javax.inject.Provider<ConfigProvider> configProvider) {
    this.resourceProvider = resourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public IsTabletOrRegisterUseCase get() {
    return newInstance(resourceProvider.get(), configProvider.get());
  }

  public static IsTabletOrRegisterUseCase_Factory create(
      javax.inject.Provider<ResourceProvider> resourceProvider,
      javax.inject.Provider<ConfigProvider> configProvider) {
    return new IsTabletOrRegisterUseCase_Factory(resourceProvider, configProvider);
  }

  /**
   * Static entry point that builds the use case from dependencies that are already resolved; get
   * routes through it, so construction happens in one place.
   */
  public static IsTabletOrRegisterUseCase newInstance(ResourceProvider resourceProvider,
      ConfigProvider configProvider) {
    return new IsTabletOrRegisterUseCase(resourceProvider, configProvider);
  }
}
