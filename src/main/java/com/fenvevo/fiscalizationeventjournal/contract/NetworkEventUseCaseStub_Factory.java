/*
 * Supplies NetworkEventUseCaseStub objects: create() returns a shared factory from InstanceHolder
 * and get() forwards to newInstance, which constructs a new stub on each call.
 */
package com.fenvevo.fiscalizationeventjournal.contract;

import dagger.internal.Provider;

public final class NetworkEventUseCaseStub_Factory implements Provider<NetworkEventUseCaseStub> {
  @Override
  public NetworkEventUseCaseStub get() {
    return newInstance();
  }

  public static NetworkEventUseCaseStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkEventUseCaseStub newInstance() {
    // Callable directly to build a stub without going through a factory instance.
    return new NetworkEventUseCaseStub();
  }

  public static final class InstanceHolder {
    private static final NetworkEventUseCaseStub_Factory INSTANCE = new NetworkEventUseCaseStub_Factory();

    private InstanceHolder() {}
  }
}
