/*
 * Supplies AppExceptionModifier objects to Dagger. create() returns one shared factory, and each
 * get() constructs a new modifier, since it needs no dependencies and the factory caches nothing.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import dagger.internal.Provider;

public final class AppExceptionModifier_Factory implements Provider {
  @Override
  public AppExceptionModifier get() {
    return newInstance();
  }

  public static AppExceptionModifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppExceptionModifier newInstance() {
    return new AppExceptionModifier();
  }

  public static final class InstanceHolder {
    private static final AppExceptionModifier_Factory INSTANCE = new AppExceptionModifier_Factory();

    private InstanceHolder() {
    }
  }
}
