/*
 * Builds LocationServicesHealthTracker instances by resolving the analytics provider on each get
 * and calling the constructor through newInstance.
 */
package com.fenvevo.core.system.location;

import com.fenvevo.analyticskit.Analytics;

import dagger.internal.Provider;

public final class LocationServicesHealthTracker_Factory implements Provider<LocationServicesHealthTracker> {
    private final javax.inject.Provider<Analytics> analyticsProvider;

    public LocationServicesHealthTracker_Factory(javax.inject.Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Builds a new tracker on each call; this factory caches nothing, so trackers from separate
     * calls keep separate counters.
     */
    @Override
    public LocationServicesHealthTracker get() {
        return newInstance(analyticsProvider.get());
    }

    public static LocationServicesHealthTracker_Factory create(
            javax.inject.Provider<Analytics> analyticsProvider) {
        return new LocationServicesHealthTracker_Factory(analyticsProvider);
    }

    public static LocationServicesHealthTracker newInstance(Analytics analytics) {
        return new LocationServicesHealthTracker(analytics);
    }
}
