/*
 * Provider for the dependency-free JsonContentHeadersInterceptor: create always returns one shared
 * factory, while get builds a new interceptor on each call.
 */
package com.fenvevo.base.network.interceptor;

import dagger.internal.Provider;

public final class JsonContentHeadersInterceptor_Factory implements Provider<JsonContentHeadersInterceptor> {
  @Override
  public JsonContentHeadersInterceptor get() {
    return newInstance();
  }

  public static JsonContentHeadersInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonContentHeadersInterceptor newInstance() {
    return new JsonContentHeadersInterceptor();
  }

  /**
   * The JVM creates INSTANCE once, on first use of this holder, and class initialization makes
   * that thread-safe.
   */
  public static final class InstanceHolder {
    private static final JsonContentHeadersInterceptor_Factory INSTANCE = new JsonContentHeadersInterceptor_Factory();

    private InstanceHolder() {
    }
  }
}
