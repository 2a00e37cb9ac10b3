/*
 * Creates AppPropertiesProvider objects for Dagger from a Context provider and a ConfigProvider
 * provider. Nothing is resolved when the factory is built; each get call fetches both dependencies
 * and passes them to newInstance, which returns a new instance.
 */
package com.fenvevo.core.system.config;

import android.content.Context;

import dagger.internal.Provider;

public final class AppPropertiesProvider_Factory implements Provider {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider configProvider;

    public AppPropertiesProvider_Factory(final javax.inject.Provider provider,
            final javax.inject.Provider configProvider) {
        this.contextProvider = provider;
        this.configProvider = configProvider;
    }

    public static AppPropertiesProvider_Factory create(final javax.inject.Provider provider,
            final javax.inject.Provider configProvider) {
        return new AppPropertiesProvider_Factory(provider, configProvider);
    }

    public static AppPropertiesProvider newInstance(final Context context,
            final ConfigProvider configProvider) {
        return new AppPropertiesProvider(context, configProvider);
    }

    @Override
    public AppPropertiesProvider get() {
        // The casts follow newInstance's parameter order, Context first and ConfigProvider second,
        // matching the order the constructor stored the providers in.
        return newInstance((Context) contextProvider.get(), (ConfigProvider) configProvider
                .get());
    }
}
