/*
 * Provider for UUIDFactoryImpl, which takes no dependencies. create always returns one shared
 * factory, while each get() still builds a new UUIDFactoryImpl.
 */
package com.fenvevo.core.system.uuid;

import dagger.internal.Provider;

public final class UUIDFactoryImpl_Factory implements Provider<UUIDFactoryImpl> {
  @Override
  public UUIDFactoryImpl get() {
    return newInstance();
  }

  public static UUIDFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UUIDFactoryImpl newInstance() {
    return new UUIDFactoryImpl();
  }

  /**
   * The shared factory is created when InstanceHolder is first touched, that is on the first
   * create call.
   */
  public static final class InstanceHolder {
    private static final UUIDFactoryImpl_Factory INSTANCE = new UUIDFactoryImpl_Factory();

    private InstanceHolder() {}
  }
}
