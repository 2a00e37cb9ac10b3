/*
 * Creates AndroidLocationManager objects for Dagger from a provider of the system
 * android.location.LocationManager and a ConfigProvider provider. get resolves both on every call
 * and passes them to newInstance, so each call constructs a new AndroidLocationManager. That
 * constructor immediately reads the last known locations from the system manager.
 */
package com.fenvevo.core.system.location;

import com.fenvevo.core.system.config.ConfigProvider;

import dagger.internal.Provider;

public final class AndroidLocationManager_Factory implements Provider {
    private final javax.inject.Provider locationManagerProvider;
    private final javax.inject.Provider configProvider;

    public AndroidLocationManager_Factory(final javax.inject.Provider provider,
            final javax.inject.Provider configProvider) {
        this.locationManagerProvider = provider;
        this.configProvider = configProvider;
    }

    public static AndroidLocationManager_Factory create(final javax.inject.Provider provider,
            final javax.inject.Provider configProvider) {
        return new AndroidLocationManager_Factory(provider, configProvider);
    }

    public static AndroidLocationManager newInstance(final android.location.LocationManager locationManager,
            final ConfigProvider configProvider) {
        return new AndroidLocationManager(locationManager, configProvider);
    }

    @Override
    public AndroidLocationManager get() {
        // The system manager is fetched first and ConfigProvider second, matching the parameter
        // order of newInstance.
        return newInstance((android.location.LocationManager) locationManagerProvider.get(),
                (ConfigProvider) configProvider.get());
    }
}
