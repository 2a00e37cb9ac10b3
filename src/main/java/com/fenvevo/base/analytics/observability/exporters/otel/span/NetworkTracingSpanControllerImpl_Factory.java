/*
 * Supplies NetworkTracingSpanControllerImpl objects to Dagger through one shared, stateless
 * factory. create() returns that factory, and each get() builds a new controller that takes no
 * dependencies.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.span;

import dagger.internal.Provider;

public final class NetworkTracingSpanControllerImpl_Factory implements Provider {
  @Override
  public NetworkTracingSpanControllerImpl get() {
    return newInstance();
  }

  public static NetworkTracingSpanControllerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkTracingSpanControllerImpl newInstance() {
    return new NetworkTracingSpanControllerImpl();
  }

  public static final class InstanceHolder {
    /**
     * Set once, when the JVM first initializes this holder on a create() call.
     */
    private static final NetworkTracingSpanControllerImpl_Factory INSTANCE = new NetworkTracingSpanControllerImpl_Factory();

    private InstanceHolder() {
    }
  }
}
