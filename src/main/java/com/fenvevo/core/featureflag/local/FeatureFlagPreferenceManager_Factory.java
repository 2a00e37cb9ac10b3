/*
 * Builds FeatureFlagPreferenceManager for Dagger. It pulls a PreferencesDataStore from the
 * injected provider at each get() call and passes it to the constructor. The static newInstance()
 * performs the same construction without a provider.
 */
package com.fenvevo.core.featureflag.local;

import com.fenvevo.core.localstorage.PreferencesDataStore;

import dagger.internal.Provider;

public final class FeatureFlagPreferenceManager_Factory implements Provider<FeatureFlagPreferenceManager> {
  private final javax.inject.Provider<PreferencesDataStore> preferencesDataStoreProvider;

  public FeatureFlagPreferenceManager_Factory(
      javax.inject.Provider<PreferencesDataStore> preferencesDataStoreProvider) {
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public FeatureFlagPreferenceManager get() {
    // Each call asks the provider again, so whether the store is shared depends on that provider's
    // scope.
    return newInstance(preferencesDataStoreProvider.get());
  }

  public static FeatureFlagPreferenceManager_Factory create(
      javax.inject.Provider<PreferencesDataStore> preferencesDataStoreProvider) {
    return new FeatureFlagPreferenceManager_Factory(preferencesDataStoreProvider);
  }

  public static FeatureFlagPreferenceManager newInstance(
      PreferencesDataStore preferencesDataStore) {
    return new FeatureFlagPreferenceManager(preferencesDataStore);
  }
}
