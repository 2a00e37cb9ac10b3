/*
 * Supplies device location and location-settings checks through Google's fused location provider,
 * behind the LocationManager interface. Fixes reach the shared mLatestLocation field in two ways:
 * the update callback started by startLocationScanning or requestLocationUpdates, and a
 * non-blocking peek at the provider in getLatestLocation. getLastKnownLocation instead hands a
 * fresh high-accuracy fix straight to its listener without storing it. mIsUpdating ties each
 * removal to an outstanding request, and the callback ends updates itself after its first result.
 * areLocationServicesEnabled reports every check to the health tracker, asks the settings client
 * whether a low-power request can be served, and may open the platform's resolution dialog on the
 * given activity.
 */
package com.fenvevo.core.system.location;

import static com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.fenvevo.android.logging.Log;

import java.util.ArrayList;

import javax.inject.Inject;

public class GoogleLocationServicesManager implements LocationManager {
    /**
     * Two minutes: 2 * 60 * 1000 = 120000 ms, used as the update interval both for location
     * updates and for the settings check.
     */
    private static final long LOCATION_SCAN_INTERVAL = 2 * 60 * 1000;

    /**
     * Receives location updates from Google location services.
     */
    private LocationCallback mLocationCallback;

    /**
     * Google location services entry point.
     */
    private FusedLocationProviderClient mFusedLocationProviderClient;

    /**
     * Used for Google location services settings request.
     */
    private SettingsClient mSettingsClient;

    /**
     * Used to check the enabled system location providers.
     */
    private android.location.LocationManager mSystemLocationManager;

    /**
     * Latest location update
     */
    private Location mLatestLocation;

    /**
     * Set to true when location updates are requested from Google location services API.
     * Set to false after location updates are stopped.
     */
    private boolean mIsUpdating;

    /**
     * Helps checking malfunction of underlying Google location services API
     */
    private LocationServicesHealthTracker mLocationServicesHealthTracker;

    /**
     * Set just before the resolution dialog is launched and cleared only by the Android 10
     * shortcut in areLocationServicesEnabled, so that shortcut applies only to a check that
     * follows an earlier resolution attempt.
     */
    private boolean mHasTriedResolvingLocationServicesFailure;

    @Inject
    public GoogleLocationServicesManager(SettingsClient settingsClient,
            FusedLocationProviderClient fusedLocationProviderClient,
            android.location.LocationManager systemLocationManager,
            LocationServicesHealthTracker locationServicesHealthTracker) {
        mSettingsClient = settingsClient;
        mFusedLocationProviderClient = fusedLocationProviderClient;
        mSystemLocationManager = systemLocationManager;
        mLocationServicesHealthTracker = locationServicesHealthTracker;
        // The callback is created once here so that requestLocationUpdates and
        // removeLocationUpdates receive the same instance, since removal finds the registration by
        // that instance.
        setLocationCallback();
    }

    /**
     * Builds a new low-power request with the two-minute interval on every call; it never returns
     * null.
     */
    private LocationRequest buildRequest() {
        LocationRequest request = LocationRequest.create();
        request.setPriority(Priority.PRIORITY_LOW_POWER);
        request.setInterval(LOCATION_SCAN_INTERVAL);
        return request;
    }

    private void setLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    mLatestLocation = locationResult.getLastLocation();
                    Log.v("onLocationResult() = " + mLatestLocation);
                    // Updates end after the first result, so each requestLocationUpdates yields at
                    // most one stored fix and a later scan needs a new request.
                    stopLocationUpdates();
                }
            }
        };
    }

    private void stopLocationUpdates() {
        // Removal happens only while a request is outstanding, so repeated stops do nothing.
        if (mIsUpdating) {
            Log.v("stopLocationUpdates()");
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            mIsUpdating = false;
        }
    }

    /**
     * Reads only results already complete at call time and never waits: if availability is not yet
     * known, or the last-location task has not succeeded yet, the cached mLatestLocation, possibly
     * null, is returned unchanged.
     */
    private Location updateLatestLocation() {
        Task<LocationAvailability> task = mFusedLocationProviderClient
                .getLocationAvailability();
        if (task.isComplete()) {
            LocationAvailability locationAvailability = task.getResult();
            if (locationAvailability.isLocationAvailable()) {
                // Recent null
                // Have location services on
                Task<Location> lastLocationTask = mFusedLocationProviderClient
                        .getLastLocation();
                if (lastLocationTask.isSuccessful()) {
                    mLatestLocation = lastLocationTask.getResult();
                }
            }
        }
        return mLatestLocation;
    }

    /**
     * Answers only through the listener, asynchronously: onStatus(usable, false) on success,
     * onStatus(true, false) for the Android 10 shortcut, and onStatus(false, flag) on other
     * failures, where flag is true when no system resolution dialog was opened. A null activity
     * skips the dialog path.
     */
    @Override
    public void areLocationServicesEnabled(LocationStatusListener listener, Activity activity) {
        Log.d("Checking if Google location services are enabled");

        // Counted on every call, before any outcome is known, so the tracker also sees checks that
        // later fail.
        mLocationServicesHealthTracker.reportCheckingLocationServices();

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        LocationRequest locationRequest = buildRequest();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequests)
                .setAlwaysShow(false)
                .setNeedBle(false)
                .build();
        Task<LocationSettingsResponse> task = mSettingsClient
                .checkLocationSettings(locationSettingsRequest);

        Log.d("Preparing location settings task");
        OnSuccessListener<LocationSettingsResponse> onSuccessListener = new
                OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(
                            LocationSettingsResponse locationSettingsResponse) {
                        Log.d("Google location settings returned successfully");
                        listener.onStatus(locationSettingsResponse
                                .getLocationSettingsStates().isLocationUsable(), false);
                    }
                };
        task.addOnSuccessListener(MAIN_THREAD, onSuccessListener);
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.v("onFailure() " + e.getMessage());
                // Only a ResolvableApiException with an activity to host the dialog can be
                // resolved here; every other failure asks the caller to show its own dialog.
                if (activity != null && e instanceof ResolvableApiException) {
                    // After a resolution attempt on Android 10, continue if system location
                    // providers are enabled
                    if (mHasTriedResolvingLocationServicesFailure
                            && Build.VERSION.SDK_INT == 29
                            && !SystemLocationServicesUtils.getEnabledProviders(mSystemLocationManager).isEmpty()) {
                        Log.d("Location permissions are granted and services are enabled. Continuing regardless Google Location Services failures");
                        mHasTriedResolvingLocationServicesFailure = false;
                        listener.onStatus(true, false);
                        return;
                    }

                    // Location settings are not satisfied, but this can be fixed
                    boolean showCustomDialog = false;
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        Log.v("show dialog");
                        // Set before launching so that the next failing check can take the Android
                        // 10 shortcut above.
                        mHasTriedResolvingLocationServicesFailure = true;
                        ((ResolvableApiException) e).startResolutionForResult(activity, AndroidLocationManager.LOCATION_RESOLUTION_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException sendEx) {
                        Log.e("Could not show dialog " + sendEx.getMessage());
                        showCustomDialog = true;
                    } finally {
                        // Runs whether or not the dialog opened; the second argument is true only
                        // when launching threw. The user's choice in the dialog reaches the
                        // activity under LOCATION_RESOLUTION_REQUEST_CODE, not this listener.
                        listener.onStatus(false, showCustomDialog);
                    }
                } else {
                    Log.v("Show custom dialog");
                    listener.onStatus(false, true);
                }
            }
        });
    }

    /**
     * Does nothing when no updates are outstanding.
     */
    @Override
    public void endLocationScanning() {
        Log.v("endLocationScanning()");
        stopLocationUpdates();
    }

    /**
     * Asks the fused provider for a current high-accuracy fix, accepting a cached one no older
     * than 10000 ms (10 s); the result goes only to the listener and does not change
     * mLatestLocation.
     */
    @Override
    public void getLastKnownLocation(final LocationAvailableListener listener) {
        // A token that never reports cancellation and ignores cancel listeners, so the request
        // runs until it succeeds or fails.
        CancellationToken cancellationToken = new CancellationToken() {
            @NonNull
            @Override
            public CancellationToken onCanceledRequested(
                    @NonNull OnTokenCanceledListener onTokenCanceledListener) {
                return this;
            }

            @Override
            public boolean isCancellationRequested() {
                return false;
            }
        };
        CurrentLocationRequest.Builder request = new CurrentLocationRequest.Builder()
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMaxUpdateAgeMillis(10000L);
        Task<Location> task = mFusedLocationProviderClient.getCurrentLocation(request.build(),
                cancellationToken);
        task.addOnSuccessListener(MAIN_THREAD, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // The location may be null when the provider could not obtain a fix.
                listener.onLocationSuccess(location);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only the exception message is passed on, and getMessage may return null.
                listener.onLocationFailure(e.getMessage());
            }
        });

    }

    /**
     * Returns the cached fix whenever one exists, however old; otherwise tries a non-blocking
     * refresh, so null is a possible result.
     */
    @Override
    public Location getLatestLocation() {
        Log.v("getLatestLocation() called with mLatestLocation = " + mLatestLocation);
        if (mLatestLocation != null) {
            return mLatestLocation;
        }
        return updateLatestLocation();
    }

    /**
     * Exposes the same callback instance this class registers and removes.
     */
    public LocationCallback getLocationCallback() {
        return mLocationCallback;
    }

    /**
     * True whenever any fix has been stored, regardless of its age; startLocationScanning uses
     * this to skip optional scans.
     */
    @Override
    public boolean hasRecentLocation() {
        Log.v("hasRecentLocation() called");
        if (mLatestLocation != null) {
            return true;
        }
        return false;
    }

    /**
     * A second call while updates are active only logs. The callback runs on the looper of the
     * thread that calls this method.
     */
    @Override
    public void requestLocationUpdates() {
        if (!mIsUpdating) {
            Log.v("requestLocationUpdates()");
            mIsUpdating = true;
            LocationRequest locationRequest = buildRequest();
            mFusedLocationProviderClient.requestLocationUpdates(
                    locationRequest, mLocationCallback, Looper.myLooper());
        } else {
            Log.v("Already receiving location updates");
        }
    }

    /**
     * Mandatory scans always request updates, which is still a no-op if they are already running;
     * optional scans are skipped once any fix is cached.
     */
    @Override
    public void startLocationScanning(boolean isMandatory) {
        Log.v("startLocationScanning() called with: isMandatory = [" + isMandatory + "]");
        if (isMandatory) {
            requestLocationUpdates();
        } else {
            if (hasRecentLocation()) {
                Log.d("No need to update location");
            } else {
                requestLocationUpdates();
            }
        }
    }
}
