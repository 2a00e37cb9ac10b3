/*
 * Builds OtelOkhttpFactoryImpl from four dependencies held as javax.inject providers: the HTTP
 * attributes extractor, remote config, the OpenTelemetry SDK and the network tracing span
 * interceptor. get() resolves them in declaration order and forwards them to newInstance, which
 * calls the constructor with the same order. Several of these dependencies come from the factories
 * beside this one, so getting the interceptor or extractor starts their own provider chains when
 * get() runs.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.analyticskit.RemoteConfig;

import dagger.internal.Provider;

import io.opentelemetry.sdk.OpenTelemetrySdk;

public final class OtelOkhttpFactoryImpl_Factory implements Provider<OtelOkhttpFactoryImpl> {
  private final javax.inject.Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider;

  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  private final javax.inject.Provider<NetworkTracingSpanInterceptor> networkTracingSpanInterceptorProvider;

  public OtelOkhttpFactoryImpl_Factory(
      javax.inject.Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<OpenTelemetrySdk> openTelemetrySdkProvider,
      javax.inject.Provider<NetworkTracingSpanInterceptor> networkTracingSpanInterceptorProvider) {
    this.otelHttpCustomAttributesExtractorProvider = otelHttpCustomAttributesExtractorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
    this.networkTracingSpanInterceptorProvider = networkTracingSpanInterceptorProvider;
  }

  @Override
  public OtelOkhttpFactoryImpl get() {
    // Resolving the extractor and interceptor providers may build new instances of those objects
    // on each call, and this factory stores none of them.
    return newInstance(otelHttpCustomAttributesExtractorProvider.get(), remoteConfigProvider.get(), openTelemetrySdkProvider.get(), networkTracingSpanInterceptorProvider.get());
  }

  public static OtelOkhttpFactoryImpl_Factory create(
      javax.inject.Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<OpenTelemetrySdk> openTelemetrySdkProvider,
      javax.inject.Provider<NetworkTracingSpanInterceptor> networkTracingSpanInterceptorProvider) {
    return new OtelOkhttpFactoryImpl_Factory(otelHttpCustomAttributesExtractorProvider, remoteConfigProvider, openTelemetrySdkProvider, networkTracingSpanInterceptorProvider);
  }

  /**
   * Construction path for callers that already hold all four dependencies. The argument order must
   * match the OtelOkhttpFactoryImpl constructor and the order used by get().
   */
  public static OtelOkhttpFactoryImpl newInstance(
      OtelHttpCustomAttributesExtractor otelHttpCustomAttributesExtractor,
      RemoteConfig remoteConfig, OpenTelemetrySdk openTelemetrySdk,
      NetworkTracingSpanInterceptor networkTracingSpanInterceptor) {
    return new OtelOkhttpFactoryImpl(otelHttpCustomAttributesExtractor, remoteConfig, openTelemetrySdk, networkTracingSpanInterceptor);
  }
}
