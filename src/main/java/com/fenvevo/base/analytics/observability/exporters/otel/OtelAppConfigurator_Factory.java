/*
 * Builds OtelAppConfigurator from the environment handler, remote config, resource config and
 * observability config provider, each held behind a javax.inject provider. get() resolves all four
 * in declaration order and forwards them to newInstance, which calls the configurator constructor.
 * The OtelResourceConfig and ObservabilityConfigProvider passed in come from their own providers,
 * so this factory depends on whatever the bindings behind them create. Nothing is resolved when
 * the factory is created.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.observability.ObservabilityConfigProvider;
import com.fenvevo.core.system.environment.EnvironmentHandler;

import dagger.internal.Provider;

public final class OtelAppConfigurator_Factory implements Provider<OtelAppConfigurator> {
  private final javax.inject.Provider<EnvironmentHandler> environmentHandlerProvider;

  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<OtelResourceConfig> otelResourceConfigProvider;

  private final javax.inject.Provider<ObservabilityConfigProvider> observabilityConfigProvider;

  public OtelAppConfigurator_Factory(javax.inject.Provider<EnvironmentHandler> environmentHandlerProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<OtelResourceConfig> otelResourceConfigProvider,
      javax.inject.Provider<ObservabilityConfigProvider> observabilityConfigProvider) {
    this.environmentHandlerProvider = environmentHandlerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.otelResourceConfigProvider = otelResourceConfigProvider;
    this.observabilityConfigProvider = observabilityConfigProvider;
  }

  @Override
  public OtelAppConfigurator get() {
    // Each call resolves the four providers afresh and builds a new configurator. Reordering these
    // arguments would have to match a change to the newInstance signature.
    return newInstance(environmentHandlerProvider.get(), remoteConfigProvider.get(), otelResourceConfigProvider.get(), observabilityConfigProvider.get());
  }

  public static OtelAppConfigurator_Factory create(
      javax.inject.Provider<EnvironmentHandler> environmentHandlerProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<OtelResourceConfig> otelResourceConfigProvider,
      javax.inject.Provider<ObservabilityConfigProvider> observabilityConfigProvider) {
    return new OtelAppConfigurator_Factory(environmentHandlerProvider, remoteConfigProvider, otelResourceConfigProvider, observabilityConfigProvider);
  }

  /**
   * Usable without Dagger when all four dependencies are already built. The parameter order is the
   * same as the OtelAppConfigurator constructor.
   */
  public static OtelAppConfigurator newInstance(EnvironmentHandler environmentHandler,
      RemoteConfig remoteConfig, OtelResourceConfig otelResourceConfig,
      ObservabilityConfigProvider observabilityConfigProvider) {
    return new OtelAppConfigurator(environmentHandler, remoteConfig, otelResourceConfig, observabilityConfigProvider);
  }
}
