/*
 * Supplies an OpenTelemetrySdk to Dagger by taking an OtelAppConfigurator from the injected
 * provider and passing it to the module companion's provideTelemetrySDK method. The factory stores
 * no SDK of its own, so each get() resolves the configurator again and calls the module method
 * again.
 */
package com.fenvevo.base.analytics.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelAppConfigurator;

import dagger.internal.Provider;

import io.opentelemetry.sdk.OpenTelemetrySdk;

public final class HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory implements Provider<OpenTelemetrySdk> {
  private final javax.inject.Provider<OtelAppConfigurator> otelAppConfiguratorProvider;

  public HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory(
      javax.inject.Provider<OtelAppConfigurator> otelAppConfiguratorProvider) {
    this.otelAppConfiguratorProvider = otelAppConfiguratorProvider;
  }

  @Override
  public OpenTelemetrySdk get() {
    // The configurator is resolved here at call time, not when the factory is constructed.
    return provideTelemetrySDK(otelAppConfiguratorProvider.get());
  }

  public static HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory create(
      javax.inject.Provider<OtelAppConfigurator> otelAppConfiguratorProvider) {
    return new HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory(otelAppConfiguratorProvider);
  }

  public static OpenTelemetrySdk provideTelemetrySDK(OtelAppConfigurator otelAppConfigurator) {
    return HiltOpenTelemetryModule.Companion.provideTelemetrySDK(otelAppConfigurator);
  }
}
