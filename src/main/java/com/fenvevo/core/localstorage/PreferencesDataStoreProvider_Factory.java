/*
 * Supplies PreferencesDataStoreProvider instances to Dagger by pulling a Context from the wrapped
 * provider on every get call and passing it to newInstance, which constructs a fresh object each
 * time.
 */
package com.fenvevo.core.localstorage;

import android.content.Context;

import dagger.internal.Provider;

public final class PreferencesDataStoreProvider_Factory implements Provider {
    private final javax.inject.Provider contextProvider;

    public PreferencesDataStoreProvider_Factory(final javax.inject.Provider provider) {
        this.contextProvider = provider;
    }

    public static PreferencesDataStoreProvider_Factory create(final javax.inject.Provider provider) {
        return new PreferencesDataStoreProvider_Factory(provider);
    }

    public static PreferencesDataStoreProvider newInstance(final Context context) {
        return new PreferencesDataStoreProvider(context);
    }

    @Override
    public PreferencesDataStoreProvider get() {
        // The Context is fetched when get runs, not when the factory is built, so the wrapped
        // provider is asked once per get.
        return newInstance((Context) contextProvider.get());
    }
}
