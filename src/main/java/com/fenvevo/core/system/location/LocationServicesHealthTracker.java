/*
 * Detects bursts of location-services checks, using one delayed message on a main-thread Handler
 * as a 30-second window. The first report opens the window and zeroes the counter, later reports
 * inside it only increment it, and when the delayed Runnable fires it sends one analytics event if
 * the counter has reached the threshold. A report after the window has closed starts a new one.
 */
package com.fenvevo.core.system.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.android.logging.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Counts how many times availability of location services was checked within a certain period
 * of time.
 * <p>
 * When the threshold has been reached, reports a malfunction to analytics platform.
 */
@Singleton
public class LocationServicesHealthTracker {
    private static final int AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS = 30 * 1000;
    /**
     * The opening report sets the counter to 0, so 31 reports within one window are needed to
     * reach 30.
     */
    private static final int AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD = 30;
    /**
     * Set as the message's what so hasMessages can find the pending window message.
     */
    private static final int AVAILABILITY_CHECK_MESSAGE = 42;
    private final Runnable mAvailabilityCheckCounterCallback = new Runnable() {
        @Override
        public void run() {
            // The counter is not reset here; it keeps its value until the next report opens a new
            // window.
            if (mAvailabilityInvocationsCounter >= AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD) {
                Log.e("Availability check malfunction threshold reached (actual invocations: "
                        + mAvailabilityInvocationsCounter + "). Reporting failure");
                trackLocationServicesMalfunction(
                        "Availability check malfunction threshold reached");
            }
        }
    };
    private final Analytics mAnalyticsTracker;
    /**
     * Bound to the main looper, so the window check runs on the main thread whichever thread
     * reports.
     */
    private final Handler mAvailabilityCheckingInvocationsHandler = new
            Handler(Looper.getMainLooper());
    private int mAvailabilityInvocationsCounter = 0;

    @Inject
    public LocationServicesHealthTracker(Analytics analyticsTracker) {
        mAnalyticsTracker = analyticsTracker;
    }

    private void trackLocationServicesMalfunction(String reason) {
        Bundle params = new Bundle();
        String paramLocationServicesMalfunction = "location_services_malfunction";
        params.putString(paramLocationServicesMalfunction, reason);
        String eventAppMonitoring = "app_monitoring";
        mAnalyticsTracker.trackEvent(eventAppMonitoring, params);
    }

    public void reportCheckingLocationServices() {
        // A pending message means a window is open. Example: reports at 0 s, 1 s and 2 s leave the
        // counter at 2 with the check due at 30 s; a report at 31 s finds no message, resets to 0
        // and schedules a check for 61 s.
        if (mAvailabilityCheckingInvocationsHandler.hasMessages(AVAILABILITY_CHECK_MESSAGE)) {
            mAvailabilityInvocationsCounter++;
        } else {
            mAvailabilityInvocationsCounter = 0;
            // The Runnable is attached as the message callback, so delivery runs it directly.
            Message availabilityCheckCounterMessage = Message.obtain(
                    mAvailabilityCheckingInvocationsHandler, mAvailabilityCheckCounterCallback);
            availabilityCheckCounterMessage.what = AVAILABILITY_CHECK_MESSAGE;
            mAvailabilityCheckingInvocationsHandler.sendMessageDelayed(
                    availabilityCheckCounterMessage, AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS);
        }
    }
}
