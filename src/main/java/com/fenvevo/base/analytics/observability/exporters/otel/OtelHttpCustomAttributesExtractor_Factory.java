/*
 * Builds OtelHttpCustomAttributesExtractor from an OtelNetworkAttributesMapper and a Gson
 * instance, both held as javax.inject providers. get() resolves the mapper first and then Gson,
 * and passes them to newInstance, which calls the extractor constructor, so every call produces a
 * new extractor.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.google.gson.Gson;

import dagger.internal.Provider;

public final class OtelHttpCustomAttributesExtractor_Factory implements Provider<OtelHttpCustomAttributesExtractor> {
  private final javax.inject.Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public OtelHttpCustomAttributesExtractor_Factory(
      javax.inject.Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.otelNetworkAttributesMapperProvider = otelNetworkAttributesMapperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OtelHttpCustomAttributesExtractor get() {
    // Both providers are resolved again on each call, and this factory caches neither of them.
    return newInstance(otelNetworkAttributesMapperProvider.get(), gsonProvider.get());
  }

  public static OtelHttpCustomAttributesExtractor_Factory create(
      javax.inject.Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new OtelHttpCustomAttributesExtractor_Factory(otelNetworkAttributesMapperProvider, gsonProvider);
  }

  /**
   * Lets callers pass an existing mapper and Gson directly, in the constructor's order.
   */
  public static OtelHttpCustomAttributesExtractor newInstance(
      OtelNetworkAttributesMapper otelNetworkAttributesMapper, Gson gson) {
    return new OtelHttpCustomAttributesExtractor(otelNetworkAttributesMapper, gson);
  }
}
