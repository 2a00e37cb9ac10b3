/*
 * Builds OtelNetworkAttributesMapperImpl from a Set of Modifier objects taken from a javax.inject
 * provider. get() resolves the set and passes it to newInstance, and the factory keeps no instance
 * between calls.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.observabilitylib.core.modifier.Modifier;

import dagger.internal.Provider;

import java.util.Set;

public final class OtelNetworkAttributesMapperImpl_Factory implements Provider<OtelNetworkAttributesMapperImpl> {
  private final javax.inject.Provider<Set<Modifier>> modifiersProvider;

  public OtelNetworkAttributesMapperImpl_Factory(javax.inject.Provider<Set<Modifier>> modifiersProvider) {
    this.modifiersProvider = modifiersProvider;
  }

  @Override
  public OtelNetworkAttributesMapperImpl get() {
    // The whole set returned by the provider goes to the mapper as is, whether it is empty or not.
    return newInstance(modifiersProvider.get());
  }

  public static OtelNetworkAttributesMapperImpl_Factory create(
      javax.inject.Provider<Set<Modifier>> modifiersProvider) {
    return new OtelNetworkAttributesMapperImpl_Factory(modifiersProvider);
  }

  public static OtelNetworkAttributesMapperImpl newInstance(Set<Modifier> modifiers) {
    return new OtelNetworkAttributesMapperImpl(modifiers);
  }
}
