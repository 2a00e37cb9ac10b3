/*
 * Supplies the identity login PreferencesDataStore: get() takes a PreferencesDataStoreProvider
 * from the injected provider and passes it to the module companion's provideIdentityDataStore,
 * whose result must be non-null.
 */
package com.fenvevo.identity.login.di;

import com.fenvevo.core.localstorage.PreferencesDataStore;
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltIdentityLoginModule_Companion_ProvideIdentityDataStoreFactory implements Provider<PreferencesDataStore> {
  private final javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider;

  public HiltIdentityLoginModule_Companion_ProvideIdentityDataStoreFactory(
      javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider) {
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public PreferencesDataStore get() {
    // Resolves the dependency on every call, so whatever the provider returns at that moment is
    // used.
    return provideIdentityDataStore(preferencesDataStoreProvider.get());
  }

  public static HiltIdentityLoginModule_Companion_ProvideIdentityDataStoreFactory create(
      javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider) {
    return new HiltIdentityLoginModule_Companion_ProvideIdentityDataStoreFactory(preferencesDataStoreProvider);
  }

  public static PreferencesDataStore provideIdentityDataStore(
      PreferencesDataStoreProvider preferencesDataStoreProvider) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null data store.
    return Preconditions.checkNotNullFromProvides(HiltIdentityLoginModule.Companion.provideIdentityDataStore(preferencesDataStoreProvider));
  }
}
