/*
 * Builds NetworkModifier objects for Dagger, fetching a Context from its provider on each get()
 * and passing it to the constructor. Nothing is cached between calls.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import dagger.internal.Provider;

public final class NetworkModifier_Factory implements Provider {
  private final javax.inject.Provider contextProvider;

  public NetworkModifier_Factory(javax.inject.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkModifier get() {
    // The raw provider's result is cast here, so a non-Context value throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static NetworkModifier_Factory create(javax.inject.Provider contextProvider) {
    return new NetworkModifier_Factory(contextProvider);
  }

  public static NetworkModifier newInstance(Context context) {
    return new NetworkModifier(context);
  }
}
