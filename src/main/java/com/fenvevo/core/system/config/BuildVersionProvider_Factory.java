/*
 * Supplies BuildVersionProvider objects, which need no dependencies, so create returns one shared
 * factory while get still builds a new provider on every call.
 */
package com.fenvevo.core.system.config;

import dagger.internal.Provider;

public final class BuildVersionProvider_Factory implements Provider {
    @Override
    public BuildVersionProvider get() {
        return newInstance();
    }

    public static BuildVersionProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BuildVersionProvider newInstance() {
        return new BuildVersionProvider();
    }

    /**
     * The holder class defers creating the shared factory until create first reads INSTANCE.
     */
    public static final class InstanceHolder {
        private static final BuildVersionProvider_Factory INSTANCE = new BuildVersionProvider_Factory();

        private InstanceHolder() {
        }
    }
}
