/*
 * Supplies the permissions PreferencesDataStore to the Dagger graph. get resolves a
 * PreferencesDataStoreProvider on each call and passes it through
 * providePermissionsPreferencesDataStore to the single HiltBaseDataStoreModule instance, which
 * builds the store. The factory differs from the sales-force one only in which module method it
 * calls.
 */
package com.fenvevo.base.common.di;

import com.fenvevo.core.localstorage.PreferencesDataStore;
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltBaseDataStoreModule_ProvidePermissionsPreferencesDataStoreFactory implements Provider<PreferencesDataStore> {
  private final javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider;

  public HiltBaseDataStoreModule_ProvidePermissionsPreferencesDataStoreFactory(
      javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider) {
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public PreferencesDataStore get() {
    return providePermissionsPreferencesDataStore(preferencesDataStoreProvider.get());
  }

  public static HiltBaseDataStoreModule_ProvidePermissionsPreferencesDataStoreFactory create(
      javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider) {
    return new HiltBaseDataStoreModule_ProvidePermissionsPreferencesDataStoreFactory(preferencesDataStoreProvider);
  }

  public static PreferencesDataStore providePermissionsPreferencesDataStore(
      PreferencesDataStoreProvider preferencesDataStoreProvider) {
    // A null returned by the module method throws here instead of reaching the classes that inject
    // the store.
    return Preconditions.checkNotNullFromProvides(HiltBaseDataStoreModule.INSTANCE.providePermissionsPreferencesDataStore(preferencesDataStoreProvider));
  }
}
