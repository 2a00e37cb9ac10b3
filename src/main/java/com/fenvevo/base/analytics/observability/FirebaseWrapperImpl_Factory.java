/*
 * Builds FirebaseWrapperImpl, which takes no dependencies, so create() returns one shared factory
 * while get() makes a new wrapper on every call.
 */
package com.fenvevo.base.analytics.observability;

import dagger.internal.Provider;

public final class FirebaseWrapperImpl_Factory implements Provider<FirebaseWrapperImpl> {
  @Override
  public FirebaseWrapperImpl get() {
    return newInstance();
  }

  public static FirebaseWrapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseWrapperImpl newInstance() {
    return new FirebaseWrapperImpl();
  }

  /**
   * The holder class defers creating the shared factory until create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    private static final FirebaseWrapperImpl_Factory INSTANCE = new FirebaseWrapperImpl_Factory();

    private InstanceHolder() {}
  }
}
