/*
 * Supplies the sales-force PreferencesDataStore to the Dagger graph. get resolves a
 * PreferencesDataStoreProvider each time and hands it through
 * provideSalesForcePreferencesDataStore to the single HiltBaseDataStoreModule instance. Only the
 * module method called distinguishes it from the permissions factory, which takes the same
 * provider type.
 */
package com.fenvevo.base.common.di;

import com.fenvevo.core.localstorage.PreferencesDataStore;
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltBaseDataStoreModule_ProvideSalesForcePreferencesDataStoreFactory implements Provider<PreferencesDataStore> {
  private final javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider;

  public HiltBaseDataStoreModule_ProvideSalesForcePreferencesDataStoreFactory(
      javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider) {
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public PreferencesDataStore get() {
    return provideSalesForcePreferencesDataStore(preferencesDataStoreProvider.get());
  }

  public static HiltBaseDataStoreModule_ProvideSalesForcePreferencesDataStoreFactory create(
      javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider) {
    return new HiltBaseDataStoreModule_ProvideSalesForcePreferencesDataStoreFactory(preferencesDataStoreProvider);
  }

  public static PreferencesDataStore provideSalesForcePreferencesDataStore(
      PreferencesDataStoreProvider preferencesDataStoreProvider) {
    // checkNotNullFromProvides makes a null from the module fail immediately with an exception
    // rather than being injected.
    return Preconditions.checkNotNullFromProvides(HiltBaseDataStoreModule.INSTANCE.provideSalesForcePreferencesDataStore(preferencesDataStoreProvider));
  }
}
