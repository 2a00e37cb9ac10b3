/*
 * Exposes the device-UUID PreferencesDataStore to Dagger. get resolves a
 * PreferencesDataStoreProvider and hands it to the static provide method, which delegates to
 * HiltCoreSystemModule.Companion and checks the result before returning it. Because that method is
 * static, callers can obtain the store without a factory instance.
 */
package com.fenvevo.core.system.di;

import com.fenvevo.core.localstorage.PreferencesDataStore;
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltCoreSystemModule_Companion_ProvideDeviceUuidPreferencesDataStoreFactory implements Provider {
    private final javax.inject.Provider preferencesDataStoreProvider;

    public HiltCoreSystemModule_Companion_ProvideDeviceUuidPreferencesDataStoreFactory(final javax.inject.Provider provider) {
        this.preferencesDataStoreProvider = provider;
    }

    public static HiltCoreSystemModule_Companion_ProvideDeviceUuidPreferencesDataStoreFactory create(final javax.inject.Provider provider) {
        return new HiltCoreSystemModule_Companion_ProvideDeviceUuidPreferencesDataStoreFactory(provider);
    }

    public static PreferencesDataStore provideDeviceUuidPreferencesDataStore(final PreferencesDataStoreProvider preferencesDataStoreProvider) {
        PreferencesDataStore deviceUuidPreferencesDataStore = HiltCoreSystemModule.Companion.provideDeviceUuidPreferencesDataStore(preferencesDataStoreProvider);
        // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module
        // method returned null, so a null store never reaches the code that injects it.
        Preconditions.checkNotNullFromProvides(deviceUuidPreferencesDataStore);
        return deviceUuidPreferencesDataStore;
    }

    @Override
    public PreferencesDataStore get() {
        return provideDeviceUuidPreferencesDataStore((PreferencesDataStoreProvider) preferencesDataStoreProvider.get());
    }
}
