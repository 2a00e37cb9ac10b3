/*
 * Creates AppConfigProvider objects for Dagger from two wrapped providers, one for
 * BuildConfiguration and one for Context. create and the constructor only store the providers; get
 * resolves both and passes them to newInstance, which builds a new AppConfigProvider on every
 * call.
 */
package com.fenvevo.core.system.config;

import android.content.Context;

import dagger.internal.Provider;

public final class AppConfigProvider_Factory implements Provider {
    private final javax.inject.Provider buildConfigurationProvider;
    private final javax.inject.Provider contextProvider;

    public AppConfigProvider_Factory(final javax.inject.Provider provider, final javax.inject.Provider provider2) {
        this.buildConfigurationProvider = provider;
        this.contextProvider = provider2;
    }

    public static AppConfigProvider_Factory create(final javax.inject.Provider provider, final javax.inject.Provider provider2) {
        return new AppConfigProvider_Factory(provider, provider2);
    }

    public static AppConfigProvider newInstance(final BuildConfiguration buildConfiguration, final Context context) {
        return new AppConfigProvider(buildConfiguration, context);
    }

    @Override
    public AppConfigProvider get() {
        // Providers are resolved left to right, build configuration first, matching the parameter
        // order of newInstance.
        return newInstance((BuildConfiguration) buildConfigurationProvider.get(), (Context) contextProvider.get());
    }
}
