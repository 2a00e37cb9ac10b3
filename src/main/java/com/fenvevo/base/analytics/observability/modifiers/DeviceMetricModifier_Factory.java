/*
 * Builds DeviceMetricModifier objects for Dagger from three providers held by the factory. Device
 * information is passed lazily, while the Context and ConfigProvider are fetched eagerly every
 * time get() runs. Their providers must therefore be able to supply values at the moment a
 * modifier is built.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import com.fenvevo.core.system.config.ConfigProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DeviceMetricModifier_Factory implements Provider {
  private final javax.inject.Provider deviceInformationProvider;

  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider configProvider;

  public DeviceMetricModifier_Factory(javax.inject.Provider deviceInformationProvider,
      javax.inject.Provider contextProvider, javax.inject.Provider configProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DeviceMetricModifier get() {
    // The providers are raw, so these casts are checked only at run time, and a provider of
    // another type makes get() throw ClassCastException. The lazy wrapper is new for each call and
    // caches its value for one modifier only.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider), (Context) contextProvider.get(), (ConfigProvider) configProvider.get());
  }

  public static DeviceMetricModifier_Factory create(
      javax.inject.Provider deviceInformationProvider, javax.inject.Provider contextProvider,
      javax.inject.Provider configProvider) {
    return new DeviceMetricModifier_Factory(deviceInformationProvider, contextProvider, configProvider);
  }

  public static DeviceMetricModifier newInstance(Lazy deviceInformation,
      Context context, ConfigProvider config) {
    return new DeviceMetricModifier(deviceInformation, context, config);
  }
}
