/*
 * Builds GoogleLocationServicesManager instances for dependency injection by holding one
 * javax.inject.Provider per constructor argument and resolving them when an instance is requested.
 * create stores the providers in a new factory, get asks each provider for its value and builds
 * the manager, and newInstance is the plain constructor call that get delegates to. The factory
 * itself caches no manager.
 */
package com.fenvevo.core.system.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import dagger.internal.Provider;

public final class GoogleLocationServicesManager_Factory implements Provider<GoogleLocationServicesManager> {
    private final javax.inject.Provider<SettingsClient> settingsClientProvider;

    private final javax.inject.Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

    private final javax.inject.Provider<android.location.LocationManager> locationManagerProvider;

    private final javax.inject.Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

    public GoogleLocationServicesManager_Factory(
            javax.inject.Provider<SettingsClient> settingsClientProvider,
            javax.inject.Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
            javax.inject.Provider<android.location.LocationManager> locationManagerProvider,
            javax.inject.Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
        this.settingsClientProvider = settingsClientProvider;
        this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
    }

    /**
     * Each call fetches a value from every provider, in constructor order, and builds a new
     * manager, so two calls give two managers with separate cached locations and update state.
     */
    @Override
    public GoogleLocationServicesManager get() {
        return newInstance(settingsClientProvider.get(), fusedLocationProviderClientProvider.get(), locationManagerProvider.get(), locationServicesHealthTrackerProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static GoogleLocationServicesManager_Factory create(
            javax.inject.Provider<SettingsClient> settingsClientProvider,
            javax.inject.Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
            javax.inject.Provider<android.location.LocationManager> locationManagerProvider,
            javax.inject.Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
        return new GoogleLocationServicesManager_Factory(settingsClientProvider, fusedLocationProviderClientProvider, locationManagerProvider, locationServicesHealthTrackerProvider);
    }

    /**
     * Lets callers that already hold the four dependencies build a manager without providers.
     */
    public static GoogleLocationServicesManager newInstance(SettingsClient settingsClient,
            FusedLocationProviderClient fusedLocationProviderClient,
            android.location.LocationManager locationManager,
            LocationServicesHealthTracker locationServicesHealthTracker) {
        return new GoogleLocationServicesManager(settingsClient, fusedLocationProviderClient, locationManager, locationServicesHealthTracker);
    }
}
