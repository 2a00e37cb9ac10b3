/*
 * Supplies TimestampProvider objects to Dagger. get() delegates to newInstance(), so every call
 * builds a new, unshared instance.
 */
package com.fenvevo.core.datetime.providers;

import dagger.internal.Provider;

public final class TimestampProvider_Factory implements Provider<TimestampProvider> {
  @Override
  public TimestampProvider get() {
    return newInstance();
  }

  public static TimestampProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimestampProvider newInstance() {
    return new TimestampProvider();
  }

  /**
   * The JVM initializes this holder only on first use, so the one factory object is built the
   * first time create() is called.
   */
  public static final class InstanceHolder {
    private static final TimestampProvider_Factory INSTANCE = new TimestampProvider_Factory();

    private InstanceHolder() {}
  }
}
