/*
 * Supplies LocaleUtils objects to Dagger. get() builds a new instance on each call, while create()
 * always returns one shared factory.
 */
package com.fenvevo.core.datetime.utils;

import dagger.internal.Provider;

public final class LocaleUtils_Factory implements Provider<LocaleUtils> {
  @Override
  public LocaleUtils get() {
    return newInstance();
  }

  public static LocaleUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocaleUtils newInstance() {
    return new LocaleUtils();
  }

  /**
   * This holder is initialized on first access, which makes INSTANCE a lazily built singleton.
   */
  public static final class InstanceHolder {
    private static final LocaleUtils_Factory INSTANCE = new LocaleUtils_Factory();

    private InstanceHolder() {}
  }
}
