package com.fenvevo.base.analytics.observability.exporters.otel

import okhttp3.OkHttpClient

// Configures the OpenTelemetry instrumentation interceptor on an OkHttp client builder
interface OtelOkhttpFactory {
    /**
     * Changes the given builder in place and returns nothing.
     */
    fun configureOtelInterceptor(clientBuilder: OkHttpClient.Builder)
}
