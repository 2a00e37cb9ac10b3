/*
 * Dagger factory for UriWrapper, which takes no dependencies. create shares one factory through
 * InstanceHolder, while get and newInstance construct a new UriWrapper every time.
 */
package com.fenvevo.base.common.network;

import dagger.internal.Provider;

public final class UriWrapper_Factory implements Provider<UriWrapper> {
  @Override
  public UriWrapper get() {
    return newInstance();
  }

  public static UriWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UriWrapper newInstance() {
    return new UriWrapper();
  }

  public static final class InstanceHolder {
    private static final UriWrapper_Factory INSTANCE = new UriWrapper_Factory();

    private InstanceHolder() {}
  }
}
