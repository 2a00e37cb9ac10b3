package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.android.logging.Log

import io.opentelemetry.instrumentation.okhttp.v3_0.OkHttpTelemetry
import io.opentelemetry.sdk.OpenTelemetrySdk

import javax.inject.Inject

import okhttp3.OkHttpClient

class OtelOkhttpFactoryImpl
    @Inject
    constructor(
        private val otelHttpCustomAttributesExtractor: OtelHttpCustomAttributesExtractor,
        private val remoteConfig: RemoteConfig,
        private val openTelemetrySdk: OpenTelemetrySdk?,
        private val networkTracingSpanInterceptor: NetworkTracingSpanInterceptor,
    ) : OtelOkhttpFactory {
        /**
         * Built lazily, so it is only created once the remote config has enabled OTEL
         * and an interceptor is actually configured. Null when there is no SDK.
         */
        private val okHttpTelemetry by lazy {
            // The lazy block runs once; with a null SDK it stores null and no interceptor is ever
            // added.
            openTelemetrySdk?.let { sdk ->
                OkHttpTelemetry
                    .builder(sdk)
                    .addAttributesExtractor(otelHttpCustomAttributesExtractor)
                    .build()
            }
        }

        override fun configureOtelInterceptor(builder: OkHttpClient.Builder) {
            val interceptors = builder.interceptors()

            // The flag is read on every call, so a change only affects clients configured
            // afterwards.
            if (remoteConfig.boolForIdentifier("open_telemetry_enabled")) {
                okHttpTelemetry?.let {
                    // Appended after the builder's existing interceptors; the span interceptor
                    // below goes to index 0, giving span, existing ones, then telemetry.
                    interceptors.add(it.newInterceptor())

                    /**
                     * The span interceptor is inserted first so it runs before
                     * every other interceptor of the client.
                     */
                    interceptors.add(0, networkTracingSpanInterceptor)
                    Log.d(OTEL_INTERCEPTOR_ADDED_MESSAGE)
                }
            }
        }

        private companion object {
            const val OTEL_INTERCEPTOR_ADDED_MESSAGE = "Otel Inteceptor Added to OkHttp Client"
        }
    }
