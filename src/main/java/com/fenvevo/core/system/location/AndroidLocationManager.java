package com.fenvevo.core.system.location;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

import com.fenvevo.android.logging.Log;
import com.fenvevo.core.system.config.ConfigProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Keeps the best location seen across all providers. It listens for updates only in short bursts
 * and stops itself after enough callbacks.
 */
public class AndroidLocationManager implements LocationManager, LocationListenerCompat {
    private static final long END_SCANNING_GRACE_PERIOD = 3000;
    public static final int LOCATION_RESOLUTION_REQUEST_CODE = 10;
    static final long LOCATION_SCAN_INTERVAL = 120000;
    protected static final int MSG_ID_STOP = 0;

    private Location mLatestLocation;
    private int mLocationUpdateCount;
    private android.location.LocationManager mLocationManager;

    private ConfigProvider mConfigProvider;

    private final AtomicBoolean mLocationScanningEnabled;
    private final AndroidLocationManagerHandler mHandler;

    @Inject
    public AndroidLocationManager(android.location.LocationManager systemLocationManager, ConfigProvider configProvider) {
        mLocationManager = systemLocationManager;
        mConfigProvider = configProvider;
        mLocationScanningEnabled = new AtomicBoolean();

        // we need to query for last known location and preload it as a filter
        fetchBestLastKnownLocation();
        Log.d(String.format("Starting up with initial location: %s", mLatestLocation));

        mHandler = new AndroidLocationManagerHandler(this);
    }

    /**
     * Scans every provider, enabled or not, and keeps the best cached fix according to
     * isBetterLocation. Returns null when no provider has a fix and none was stored before.
     */
    private Location fetchBestLastKnownLocation() {
        for (String provider : SystemLocationServicesUtils.getAllProviders(mLocationManager)) {
            Location lastKnownLocation = mLocationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null && isBetterLocation(lastKnownLocation, mLatestLocation)) {
                mLatestLocation = lastKnownLocation;
            }
        }

        return mLatestLocation;
    }

    /**
     * Determines whether one Location reading is better than the current Location fix.
     *
     * @param location            The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     */
    private static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // The window is two minutes either way. A fix 120001 ms newer wins outright, and one
        // 120001 ms older loses whatever its accuracy.
        boolean isSignificantlyNewer = timeDelta > LOCATION_SCAN_INTERVAL;
        boolean isSignificantlyOlder = timeDelta < -LOCATION_SCAN_INTERVAL;
        boolean isNewer = timeDelta > 0;
        if (isSignificantlyNewer) { // if it's been a while, take the new location
            return true;
        } else if (isSignificantlyOlder) { // if it's been a while, keep the old location
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // A fix more than 200 worse, such as 250 against 30 (a delta of 220), is rejected even
        // when it is newer and from the same provider.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = currentBestLocation.getProvider().equals(location.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    @Override
    public void areLocationServicesEnabled(LocationStatusListener listener, Activity activity) {
        // assume enabled for the register and Adyen apps
        if (mConfigProvider.isRegisterApp() || mConfigProvider.isAdyenApp()) {
            // The second argument tells the listener whether to ask the user to enable location,
            // which is never done here.
            listener.onStatus(true, false); // don't request resolution
        } else {
            // Location counts as enabled when at least one provider is enabled. A resolution
            // request is allowed in this branch.
            listener.onStatus(!SystemLocationServicesUtils.getEnabledProviders(mLocationManager).isEmpty(), true);
        }
    }

    @Override
    public void endLocationScanning() {
        // wait for some time before removing updates
        mHandler.sendEmptyMessageDelayed(MSG_ID_STOP, END_SCANNING_GRACE_PERIOD);
    }

    @Override
    public void getLastKnownLocation(LocationAvailableListener listener) {
        // the listener is called directly
        listener.onLocationSuccess(fetchBestLastKnownLocation());
    }

    @Override
    public Location getLatestLocation() {
        // Re-reads every provider's cached fix, which may also replace mLatestLocation.
        return fetchBestLastKnownLocation();
    }

    @Override
    public boolean hasRecentLocation() {
        Log.v("hasRecentLocation() called");
        // True once any fix has been stored, however old, because its age is never checked.
        return mLatestLocation != null;
    }

    @Override
    public void onFlushComplete(int requestCode) {

    }

    @Override
    public void onLocationChanged(Location location) {
        Log.v(String.format("Location changed! %s", location));
        if (isBetterLocation(location, mLatestLocation)) {
            Log.v("-- and it's better than the previous one");
            mLatestLocation = location;
        }

        // Stops after one more callback than there are enabled providers; with two providers,
        // updates stop on the third. The provider count is re-read on each callback.
        if (++mLocationUpdateCount > SystemLocationServicesUtils.getEnabledProviders(mLocationManager).size()) {
            Log.d("Stopping location updates, as we have been listening for long enough");
            stopLocationUpdates();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void requestLocationUpdates() {
        Log.v("requestLocationUpdates() called");

        // make sure we don't have an active handler to stop locations
        mHandler.removeMessages(MSG_ID_STOP);

        // getAndSet makes only the first caller register listeners. Calls made while scanning is
        // already active register nothing.
        if (!mLocationScanningEnabled.getAndSet(true)) {
            // no callers have requested active location scanning
            if (!mLocationScanningEnabled.get()) {
                Log.w("Location scanning was not started");
                return;
            }

            Log.d("Starting location updates...");
            // Reset so the stop threshold in onLocationChanged counts from this burst only.
            mLocationUpdateCount = 0;

            for (String provider : SystemLocationServicesUtils.getEnabledProviders(mLocationManager)) {
                Log.v("> provider: " + provider);
                // Asks for at least 120 s between updates with no minimum distance. Only providers
                // enabled at this moment are registered.
                mLocationManager.requestLocationUpdates(provider, LOCATION_SCAN_INTERVAL, 0, this);
            }
        }
    }

    @Override
    public void startLocationScanning(boolean isMandatory) {
        Log.v("startLocationScanning() called with: isMandatory = [" + isMandatory + "]");
        // A mandatory scan always requests updates, even when a fix is already stored.
        if (isMandatory) {
            requestLocationUpdates();
            return;
        }

        // Any stored fix counts as recent, so an optional scan starts only while none exists.
        if (!hasRecentLocation()) {
            requestLocationUpdates();
        } else {
            Log.d("No need to update location");
        }
    }

    public void stopLocationUpdates() {
        Log.d("Stopping location updates...");
        mLocationManager.removeUpdates(this);
        // Cleared after removing updates, so the next requestLocationUpdates registers listeners
        // again.
        mLocationScanningEnabled.set(false);
    }

}
