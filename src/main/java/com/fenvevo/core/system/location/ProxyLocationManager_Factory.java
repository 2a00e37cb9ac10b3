/*
 * Builds ProxyLocationManager instances for injection, resolving the Context at once while passing
 * the configuration and health-tracker dependencies as Lazy wrappers.
 */
package com.fenvevo.core.system.location;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ProxyLocationManager_Factory implements Provider<ProxyLocationManager> {
    private final javax.inject.Provider<Context> contextProvider;

    /**
     * A raw Provider, so its value reaches newInstance as an untyped Lazy.
     */
    private final javax.inject.Provider configProvider;

    private final javax.inject.Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

    public ProxyLocationManager_Factory(javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider configProvider,
            javax.inject.Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
    }

    @Override
    public ProxyLocationManager get() {
        // DoubleCheck.lazy defers each wrapped provider until the first Lazy.get() and then
        // returns that same value on later calls, so the configuration and tracker are resolved
        // only if the manager asks for them.
        return newInstance(contextProvider.get(), DoubleCheck.lazy(configProvider), DoubleCheck.lazy(locationServicesHealthTrackerProvider));
    }

    public static ProxyLocationManager_Factory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider configProvider,
            javax.inject.Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
        return new ProxyLocationManager_Factory(contextProvider, configProvider, locationServicesHealthTrackerProvider);
    }

    /**
     * Takes values already wrapped in Lazy, so the caller decides when the configuration and
     * tracker are resolved.
     */
    public static ProxyLocationManager newInstance(Context context, Lazy configProvider,
            Lazy<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
        return new ProxyLocationManager(context, configProvider, locationServicesHealthTrackerProvider);
    }
}
