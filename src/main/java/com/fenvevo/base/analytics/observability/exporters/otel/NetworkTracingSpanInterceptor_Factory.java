/*
 * Builds NetworkTracingSpanInterceptor from a NetworkTracingSpanController and the
 * OpenTelemetrySdk, each held as a javax.inject provider. get() resolves both providers,
 * controller first, and hands them to newInstance, which calls the interceptor constructor. The
 * factory keeps no interceptor, so each get() yields a new one, and whether the SDK is shared
 * depends on the object the SDK provider returns.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController;

import dagger.internal.Provider;

import io.opentelemetry.sdk.OpenTelemetrySdk;

public final class NetworkTracingSpanInterceptor_Factory implements Provider<NetworkTracingSpanInterceptor> {
  private final javax.inject.Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider;

  private final javax.inject.Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  public NetworkTracingSpanInterceptor_Factory(
      javax.inject.Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider,
      javax.inject.Provider<OpenTelemetrySdk> openTelemetrySdkProvider) {
    this.networkTracingSpanControllerProvider = networkTracingSpanControllerProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
  }

  @Override
  public NetworkTracingSpanInterceptor get() {
    // The controller is resolved before the SDK, and both are resolved again on every call.
    return newInstance(networkTracingSpanControllerProvider.get(), openTelemetrySdkProvider.get());
  }

  public static NetworkTracingSpanInterceptor_Factory create(
      javax.inject.Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider,
      javax.inject.Provider<OpenTelemetrySdk> openTelemetrySdkProvider) {
    return new NetworkTracingSpanInterceptor_Factory(networkTracingSpanControllerProvider, openTelemetrySdkProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies, with the same
   * argument order as get().
   */
  public static NetworkTracingSpanInterceptor newInstance(
      NetworkTracingSpanController networkTracingSpanController,
      OpenTelemetrySdk openTelemetrySdk) {
    return new NetworkTracingSpanInterceptor(networkTracingSpanController, openTelemetrySdk);
  }
}
