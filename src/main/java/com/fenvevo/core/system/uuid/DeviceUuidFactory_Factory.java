/*
 * Dagger Provider for DeviceUuidFactory that holds providers for Context and DeviceUuidStorage and
 * hands their current values to a new DeviceUuidFactory on each get(). create wraps the providers,
 * and newInstance constructs directly from resolved values.
 */
package com.fenvevo.core.system.uuid;

import android.content.Context;

import dagger.internal.Provider;

public final class DeviceUuidFactory_Factory implements Provider<DeviceUuidFactory> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<DeviceUuidStorage> deviceUuidStorageProvider;

  public DeviceUuidFactory_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceUuidStorage> deviceUuidStorageProvider) {
    this.contextProvider = contextProvider;
    this.deviceUuidStorageProvider = deviceUuidStorageProvider;
  }

  @Override
  public DeviceUuidFactory get() {
    // A new instance is built on every call, but because the UUID is static, only the first
    // construction in a process reads or writes storage.
    return newInstance(contextProvider.get(), deviceUuidStorageProvider.get());
  }

  public static DeviceUuidFactory_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceUuidStorage> deviceUuidStorageProvider) {
    return new DeviceUuidFactory_Factory(contextProvider, deviceUuidStorageProvider);
  }

  public static DeviceUuidFactory newInstance(Context context,
      DeviceUuidStorage deviceUuidStorage) {
    return new DeviceUuidFactory(context, deviceUuidStorage);
  }
}
