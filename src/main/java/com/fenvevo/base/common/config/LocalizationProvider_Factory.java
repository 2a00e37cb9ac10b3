/*
 * Dagger factory for LocalizationProvider, which needs no dependencies. create hands back one
 * shared factory from a holder that is initialised on first use, while get and newInstance build a
 * fresh provider each call.
 */
package com.fenvevo.base.common.config;

import dagger.internal.Provider;

public final class LocalizationProvider_Factory implements Provider<LocalizationProvider> {
  @Override
  public LocalizationProvider get() {
    return newInstance();
  }

  public static LocalizationProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalizationProvider newInstance() {
    return new LocalizationProvider();
  }

  public static final class InstanceHolder {
    private static final LocalizationProvider_Factory INSTANCE = new LocalizationProvider_Factory();

    private InstanceHolder() {}
  }
}
