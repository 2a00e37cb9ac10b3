/*
 * Dagger Provider for DeviceUuidStorage: each get() pulls a PreferencesDataStore from its provider
 * and passes it to a new DeviceUuidStorage. create and newInstance are static entry points for
 * wiring and for direct construction.
 */
package com.fenvevo.core.system.uuid;

import com.fenvevo.core.localstorage.PreferencesDataStore;

import dagger.internal.Provider;

public final class DeviceUuidStorage_Factory implements Provider<DeviceUuidStorage> {
  private final javax.inject.Provider<PreferencesDataStore> preferencesDataStoreProvider;

  public DeviceUuidStorage_Factory(javax.inject.Provider<PreferencesDataStore> preferencesDataStoreProvider) {
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public DeviceUuidStorage get() {
    // Nothing is cached here, so repeated calls give separate storage objects over whatever data
    // store the provider returns.
    return newInstance(preferencesDataStoreProvider.get());
  }

  public static DeviceUuidStorage_Factory create(
      javax.inject.Provider<PreferencesDataStore> preferencesDataStoreProvider) {
    return new DeviceUuidStorage_Factory(preferencesDataStoreProvider);
  }

  public static DeviceUuidStorage newInstance(PreferencesDataStore preferencesDataStore) {
    return new DeviceUuidStorage(preferencesDataStore);
  }
}
