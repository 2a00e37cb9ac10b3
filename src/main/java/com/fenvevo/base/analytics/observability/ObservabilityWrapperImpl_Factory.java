/*
 * Assembles ObservabilityWrapperImpl from configuration, the OpenTelemetry SDK, an
 * OtelConfigurator, a coroutine dispatcher provider and a set of Modifier objects. Each dependency
 * arrives as a javax.inject provider held in a final field and is resolved only when get() runs.
 * get() resolves all of them in declaration order and forwards them to newInstance, which passes
 * them to the wrapper constructor in that same order. create() and the public constructor give the
 * same result, and both only store the providers.
 */
package com.fenvevo.base.analytics.observability;

import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator;
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider;
import com.fenvevo.observabilitylib.core.modifier.Modifier;

import dagger.internal.Provider;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import java.util.Set;

public final class ObservabilityWrapperImpl_Factory implements Provider<ObservabilityWrapperImpl> {
  private final javax.inject.Provider<ObservabilityConfigProvider> observabilityConfigProvider;

  private final javax.inject.Provider<AppConfiguration> appConfigurationProvider;

  private final javax.inject.Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  private final javax.inject.Provider<OtelConfigurator> otelConfiguratorProvider;

  private final javax.inject.Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  /**
   * The wrapper receives whatever Set the provider returns, including an empty one, because this
   * factory passes it along without filtering it.
   */
  private final javax.inject.Provider<Set<Modifier>> modifiersProvider;

  public ObservabilityWrapperImpl_Factory(
      javax.inject.Provider<ObservabilityConfigProvider> observabilityConfigProvider,
      javax.inject.Provider<AppConfiguration> appConfigurationProvider,
      javax.inject.Provider<OpenTelemetrySdk> openTelemetrySdkProvider,
      javax.inject.Provider<OtelConfigurator> otelConfiguratorProvider,
      javax.inject.Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      javax.inject.Provider<Set<Modifier>> modifiersProvider) {
    this.observabilityConfigProvider = observabilityConfigProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
    this.otelConfiguratorProvider = otelConfiguratorProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.modifiersProvider = modifiersProvider;
  }

  @Override
  public ObservabilityWrapperImpl get() {
    // Every call resolves all six providers again and builds a new wrapper. The providers are
    // resolved left to right, in the same order as the constructor parameters, so any side effects
    // of resolution also happen in that order.
    return newInstance(observabilityConfigProvider.get(), appConfigurationProvider.get(), openTelemetrySdkProvider.get(), otelConfiguratorProvider.get(), coroutinesDispatcherProvider.get(), modifiersProvider.get());
  }

  public static ObservabilityWrapperImpl_Factory create(
      javax.inject.Provider<ObservabilityConfigProvider> observabilityConfigProvider,
      javax.inject.Provider<AppConfiguration> appConfigurationProvider,
      javax.inject.Provider<OpenTelemetrySdk> openTelemetrySdkProvider,
      javax.inject.Provider<OtelConfigurator> otelConfiguratorProvider,
      javax.inject.Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      javax.inject.Provider<Set<Modifier>> modifiersProvider) {
    return new ObservabilityWrapperImpl_Factory(observabilityConfigProvider, appConfigurationProvider, openTelemetrySdkProvider, otelConfiguratorProvider, coroutinesDispatcherProvider, modifiersProvider);
  }

  /**
   * Lets callers build the wrapper straight from dependencies they have already resolved, without
   * going through providers. The argument order must match the ObservabilityWrapperImpl
   * constructor, which get() also relies on.
   */
  public static ObservabilityWrapperImpl newInstance(
      ObservabilityConfigProvider observabilityConfigProvider,
      AppConfiguration appConfiguration, OpenTelemetrySdk openTelemetrySdk,
      OtelConfigurator otelConfigurator, CoroutinesDispatcherProvider coroutinesDispatcherProvider,
      Set<Modifier> modifiers) {
    return new ObservabilityWrapperImpl(observabilityConfigProvider, appConfiguration, openTelemetrySdk, otelConfigurator, coroutinesDispatcherProvider, modifiers);
  }
}
