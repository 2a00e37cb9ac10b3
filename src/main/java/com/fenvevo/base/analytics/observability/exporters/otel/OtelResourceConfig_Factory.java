/*
 * Builds OtelResourceConfig from app and device modifiers and app and device metric modifiers,
 * each supplied by a javax.inject provider. get() resolves the four providers in declaration order
 * and passes the results to newInstance, which calls the constructor. The factory stores only
 * providers, so each call yields a new resource config, built from whatever modifier instances the
 * providers return at that moment.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.base.analytics.observability.modifiers.AppMetricModifier;
import com.fenvevo.base.analytics.observability.modifiers.AppModifier;
import com.fenvevo.base.analytics.observability.modifiers.DeviceMetricModifier;
import com.fenvevo.base.analytics.observability.modifiers.DeviceModifier;

import dagger.internal.Provider;

public final class OtelResourceConfig_Factory implements Provider<OtelResourceConfig> {
  private final javax.inject.Provider<AppModifier> appModifierProvider;

  private final javax.inject.Provider<DeviceModifier> deviceModifierProvider;

  private final javax.inject.Provider<AppMetricModifier> appMetricModifierProvider;

  private final javax.inject.Provider<DeviceMetricModifier> deviceMetricModifierProvider;

  public OtelResourceConfig_Factory(javax.inject.Provider<AppModifier> appModifierProvider,
      javax.inject.Provider<DeviceModifier> deviceModifierProvider,
      javax.inject.Provider<AppMetricModifier> appMetricModifierProvider,
      javax.inject.Provider<DeviceMetricModifier> deviceMetricModifierProvider) {
    this.appModifierProvider = appModifierProvider;
    this.deviceModifierProvider = deviceModifierProvider;
    this.appMetricModifierProvider = appMetricModifierProvider;
    this.deviceMetricModifierProvider = deviceMetricModifierProvider;
  }

  @Override
  public OtelResourceConfig get() {
    // Provider resolution order is app, device, app metric, then device metric, matching the
    // constructor parameters.
    return newInstance(appModifierProvider.get(), deviceModifierProvider.get(), appMetricModifierProvider.get(), deviceMetricModifierProvider.get());
  }

  public static OtelResourceConfig_Factory create(javax.inject.Provider<AppModifier> appModifierProvider,
      javax.inject.Provider<DeviceModifier> deviceModifierProvider,
      javax.inject.Provider<AppMetricModifier> appMetricModifierProvider,
      javax.inject.Provider<DeviceMetricModifier> deviceMetricModifierProvider) {
    return new OtelResourceConfig_Factory(appModifierProvider, deviceModifierProvider, appMetricModifierProvider, deviceMetricModifierProvider);
  }

  /**
   * Lets callers build a resource config directly from existing modifier objects. The four
   * parameters are distinct modifier types, given in the same order as in get().
   */
  public static OtelResourceConfig newInstance(AppModifier appModifier,
      DeviceModifier deviceModifier, AppMetricModifier appMetricModifier,
      DeviceMetricModifier deviceMetricModifier) {
    return new OtelResourceConfig(appModifier, deviceModifier, appMetricModifier, deviceMetricModifier);
  }
}
