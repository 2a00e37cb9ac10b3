/*
 * Builds DeviceModifier objects for Dagger. Device information goes in as a Lazy, while the
 * Context and ConfigProvider are pulled from their providers at once on every get(). create()
 * returns a new factory each time rather than a shared one.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import com.fenvevo.core.system.config.ConfigProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DeviceModifier_Factory implements Provider {
  private final javax.inject.Provider deviceInformationProvider;

  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider configProvider;

  public DeviceModifier_Factory(javax.inject.Provider deviceInformationProvider,
      javax.inject.Provider contextProvider, javax.inject.Provider configProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DeviceModifier get() {
    // The argument order must match newInstance(Lazy, Context, ConfigProvider). Because the
    // providers are raw, the casts fail with ClassCastException at run time if a provider yields
    // another type.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider), (Context) contextProvider.get(), (ConfigProvider) configProvider.get());
  }

  public static DeviceModifier_Factory create(
      javax.inject.Provider deviceInformationProvider, javax.inject.Provider contextProvider,
      javax.inject.Provider configProvider) {
    return new DeviceModifier_Factory(deviceInformationProvider, contextProvider, configProvider);
  }

  public static DeviceModifier newInstance(Lazy deviceInformation,
      Context context, ConfigProvider config) {
    return new DeviceModifier(deviceInformation, context, config);
  }
}
