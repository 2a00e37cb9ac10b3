/*
 * Builds a PreferenceStorageBuilder from an injected Context for Dagger: create wraps a Context
 * provider, and each get call pulls a Context from it and hands it to newInstance, so every call
 * yields a new builder.
 */
package com.fenvevo.core.localstorage;

import android.content.Context;

import dagger.internal.Provider;

public final class PreferenceStorageBuilder_Factory implements Provider {
    private final javax.inject.Provider contextProvider;

    public PreferenceStorageBuilder_Factory(final javax.inject.Provider provider) {
        this.contextProvider = provider;
    }

    public static PreferenceStorageBuilder_Factory create(final javax.inject.Provider provider) {
        return new PreferenceStorageBuilder_Factory(provider);
    }

    public static PreferenceStorageBuilder newInstance(final Context context) {
        return new PreferenceStorageBuilder(context);
    }

    @Override
    public PreferenceStorageBuilder get() {
        return newInstance((Context) contextProvider.get());
    }
}
