/*
 * Supplies SecurePairingTracking objects to a Dagger graph by resolving an Analytics tracker and
 * passing it to the constructor through newInstance.
 */
package com.fenvevo.reader.core.tracking;

import com.fenvevo.analyticskit.Analytics;

import dagger.internal.Provider;

public final class SecurePairingTracking_Factory implements Provider<SecurePairingTracking> {
  private final javax.inject.Provider<Analytics> trackerProvider;

  public SecurePairingTracking_Factory(javax.inject.Provider<Analytics> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SecurePairingTracking get() {
    return newInstance(trackerProvider.get());
  }

  public static SecurePairingTracking_Factory create(javax.inject.Provider<Analytics> trackerProvider) {
    return new SecurePairingTracking_Factory(trackerProvider);
  }

  /**
   * Static path that works without a factory instance; it builds a new object on every call and
   * keeps no state.
   */
  public static SecurePairingTracking newInstance(Analytics tracker) {
    return new SecurePairingTracking(tracker);
  }
}
