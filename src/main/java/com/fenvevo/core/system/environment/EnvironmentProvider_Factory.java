/*
 * Creates EnvironmentProvider objects for Dagger from three wrapped providers: Context,
 * ConfigProvider and EnvironmentStorage. The constructor and create only store the providers, so
 * no dependency is resolved until get. get fetches all three on each call and builds a new
 * EnvironmentProvider through newInstance.
 */
package com.fenvevo.core.system.environment;

import android.content.Context;

import com.fenvevo.core.system.config.ConfigProvider;

import dagger.internal.Provider;

public final class EnvironmentProvider_Factory implements Provider {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider environmentStorageProvider;

    public EnvironmentProvider_Factory(final javax.inject.Provider provider, final javax.inject.Provider provider2,
            final javax.inject.Provider provider3) {
        this.contextProvider = provider;
        this.configProvider = provider2;
        this.environmentStorageProvider = provider3;
    }

    public static EnvironmentProvider_Factory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2, final javax.inject.Provider provider3) {
        return new EnvironmentProvider_Factory(provider, provider2, provider3);
    }

    public static EnvironmentProvider newInstance(final Context context,
            final ConfigProvider configProvider, final EnvironmentStorage environmentStorage) {
        return new EnvironmentProvider(context, configProvider, environmentStorage);
    }

    @Override
    public EnvironmentProvider get() {
        // The three casts follow newInstance's parameter order. If the constructor arguments were
        // passed in a different order, a provider would be fed into the wrong cast and get would
        // fail with ClassCastException.
        return newInstance((Context) contextProvider.get(), (ConfigProvider) configProvider.get(),
                (EnvironmentStorage) environmentStorageProvider.get());
    }
}
