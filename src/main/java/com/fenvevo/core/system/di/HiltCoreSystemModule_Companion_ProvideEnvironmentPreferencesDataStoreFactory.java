/*
 * Exposes the environment PreferencesDataStore to Dagger, mirroring the device-UUID factory but
 * calling the module's environment method instead. Each get resolves a
 * PreferencesDataStoreProvider, passes it to provideEnvironmentPreferencesDataStore and returns
 * the store only after a null check. Whether the same store is reused across calls is decided by
 * the module method, not by this factory.
 */
package com.fenvevo.core.system.di;

import com.fenvevo.core.localstorage.PreferencesDataStore;
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltCoreSystemModule_Companion_ProvideEnvironmentPreferencesDataStoreFactory implements Provider {
    private final javax.inject.Provider preferencesDataStoreProvider;

    public HiltCoreSystemModule_Companion_ProvideEnvironmentPreferencesDataStoreFactory(final javax.inject.Provider provider) {
        this.preferencesDataStoreProvider = provider;
    }

    public static HiltCoreSystemModule_Companion_ProvideEnvironmentPreferencesDataStoreFactory create(final javax.inject.Provider provider) {
        return new HiltCoreSystemModule_Companion_ProvideEnvironmentPreferencesDataStoreFactory(provider);
    }

    public static PreferencesDataStore provideEnvironmentPreferencesDataStore(final PreferencesDataStoreProvider preferencesDataStoreProvider) {
        PreferencesDataStore environmentPreferencesDataStore = HiltCoreSystemModule.Companion.provideEnvironmentPreferencesDataStore(preferencesDataStoreProvider);
        // A null from the module method makes this throw NullPointerException instead of handing
        // null to injected code.
        Preconditions.checkNotNullFromProvides(environmentPreferencesDataStore);
        return environmentPreferencesDataStore;
    }

    @Override
    public PreferencesDataStore get() {
        return provideEnvironmentPreferencesDataStore((PreferencesDataStoreProvider) preferencesDataStoreProvider.get());
    }
}
