/*
 * Builds EnvironmentStorage objects for Dagger around a PreferencesDataStore. get resolves the
 * store from the wrapped provider on each call and passes it to newInstance, which returns a new
 * EnvironmentStorage.
 */
package com.fenvevo.core.system.environment;

import com.fenvevo.core.localstorage.PreferencesDataStore;

import dagger.internal.Provider;

public final class EnvironmentStorage_Factory implements Provider {
    private final javax.inject.Provider preferencesDataStoreProvider;

    public EnvironmentStorage_Factory(final javax.inject.Provider provider) {
        this.preferencesDataStoreProvider = provider;
    }

    public static EnvironmentStorage_Factory create(final javax.inject.Provider provider) {
        return new EnvironmentStorage_Factory(provider);
    }

    public static EnvironmentStorage newInstance(final PreferencesDataStore preferencesDataStore) {
        return new EnvironmentStorage(preferencesDataStore);
    }

    @Override
    public EnvironmentStorage get() {
        // The store is resolved per call, so each EnvironmentStorage receives whatever instance
        // the bound provider yields at that moment.
        return newInstance((PreferencesDataStore) preferencesDataStoreProvider.get());
    }
}
