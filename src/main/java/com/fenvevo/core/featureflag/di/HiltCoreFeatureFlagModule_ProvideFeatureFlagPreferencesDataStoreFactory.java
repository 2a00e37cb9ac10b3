/*
 * Bridges Dagger to the feature-flag module's PreferencesDataStore binding. get() first resolves a
 * PreferencesDataStoreProvider, then passes it to the module's provide method and rejects a null
 * result. Nothing is cached here, so a new store is requested each time unless the surrounding
 * component scopes it.
 */
package com.fenvevo.core.featureflag.di;

import com.fenvevo.core.localstorage.PreferencesDataStore;
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltCoreFeatureFlagModule_ProvideFeatureFlagPreferencesDataStoreFactory implements Provider<PreferencesDataStore> {
  /**
   * Resolved lazily, once per get() call, not when the factory is built.
   */
  private final javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider;

  public HiltCoreFeatureFlagModule_ProvideFeatureFlagPreferencesDataStoreFactory(
      javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider) {
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public PreferencesDataStore get() {
    // The order matters: the dependency must be resolved before the module method can run.
    return provideFeatureFlagPreferencesDataStore(preferencesDataStoreProvider.get());
  }

  public static HiltCoreFeatureFlagModule_ProvideFeatureFlagPreferencesDataStoreFactory create(
      javax.inject.Provider<PreferencesDataStoreProvider> preferencesDataStoreProvider) {
    return new HiltCoreFeatureFlagModule_ProvideFeatureFlagPreferencesDataStoreFactory(preferencesDataStoreProvider);
  }

  public static PreferencesDataStore provideFeatureFlagPreferencesDataStore(
      PreferencesDataStoreProvider preferencesDataStoreProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null store.
    return Preconditions.checkNotNullFromProvides(HiltCoreFeatureFlagModule.INSTANCE.provideFeatureFlagPreferencesDataStore(preferencesDataStoreProvider));
  }
}
