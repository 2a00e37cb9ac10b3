/*
 * Builds LocaleModifier objects for Dagger. Each time get() is called, it fetches a LocaleUtils
 * from its provider and passes it straight into the constructor.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.core.datetime.utils.LocaleUtils;

import dagger.internal.Provider;

public final class LocaleModifier_Factory implements Provider {
  private final javax.inject.Provider localeUtilsProvider;

  public LocaleModifier_Factory(javax.inject.Provider localeUtilsProvider) {
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public LocaleModifier get() {
    // The provider is raw, so this cast is unchecked at compile time, and a wrong type surfaces
    // here as ClassCastException.
    return newInstance((LocaleUtils) localeUtilsProvider.get());
  }

  public static LocaleModifier_Factory create(javax.inject.Provider localeUtilsProvider) {
    return new LocaleModifier_Factory(localeUtilsProvider);
  }

  public static LocaleModifier newInstance(LocaleUtils localeUtils) {
    return new LocaleModifier(localeUtils);
  }
}
