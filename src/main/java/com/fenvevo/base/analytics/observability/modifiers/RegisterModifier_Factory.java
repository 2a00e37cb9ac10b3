/*
 * Builds RegisterModifier objects for Dagger from a ConfigProvider that is fetched eagerly on
 * every get(). Each modifier receives whatever the provider returns at that moment.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.core.system.config.ConfigProvider;

import dagger.internal.Provider;

public final class RegisterModifier_Factory implements Provider {
  private final javax.inject.Provider configProvider;

  public RegisterModifier_Factory(javax.inject.Provider configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public RegisterModifier get() {
    // The field is a javax.inject.Provider, not the ConfigProvider it yields, and the cast is
    // checked only at run time.
    return newInstance((ConfigProvider) configProvider.get());
  }

  public static RegisterModifier_Factory create(javax.inject.Provider configProvider) {
    return new RegisterModifier_Factory(configProvider);
  }

  public static RegisterModifier newInstance(ConfigProvider configProvider) {
    return new RegisterModifier(configProvider);
  }
}
