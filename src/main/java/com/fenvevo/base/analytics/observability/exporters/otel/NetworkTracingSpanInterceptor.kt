/*
 * An OkHttp interceptor that looks for an OtelThirdPartySpan on the controller's active span. When
 * one is found, it injects that span's trace context into the outgoing request headers through the
 * SDK's text-map propagator. It also makes that context current while the call proceeds. Without
 * such a span, or when the tracing setup throws, the request goes through unchanged.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController
import com.fenvevo.observabilitylib.instrumentation.span.OtelThirdPartySpan
import io.opentelemetry.context.Context
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

public class NetworkTracingSpanInterceptor
@Inject
constructor(
    private val networkTracingSpanController: NetworkTracingSpanController,
    private val openTelemetrySdk: OpenTelemetrySdk?,
) : Interceptor {

    private val textMapSetter = RequestTextMapSetter()

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast sits outside the try, so a chain of any other type makes intercept throw
        // ClassCastException instead of falling back.
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        // Set just before proceed so the catch can tell a network failure, which is rethrown, from
        // a tracing setup failure, which falls back.
        var proceeded = false

        // Check if there are third party spans available in the active span to add them to outgoing
        // calls
        return try {
            val parentSpan =
                networkTracingSpanController.activeSpan()
                    ?.thirdPartySpans
                    ?.filterIsInstance<OtelThirdPartySpan>()
                    ?.firstOrNull()?.span

            // When parentSpan is null, let yields null and the elvis below proceeds with the
            // original request.
            parentSpan?.let {
                val customContext: Context = Context.current().with(it)
                val requestWithHeaders =
                    request.newBuilder().apply {
                        // If the SDK or its propagator is absent, no headers are added, but the
                        // call still runs under the span's context.
                        openTelemetrySdk?.getPropagators()?.getTextMapPropagator()?.inject(
                            customContext,
                            this,
                            textMapSetter,
                        )
                    }.build()

                // Closed in finally so the previous context is restored even when proceed throws.
                val scope = customContext.makeCurrent()
                try {
                    proceeded = true
                    chain.proceed(requestWithHeaders)
                } finally {
                    scope.close()
                }
            }
        } catch (e: Exception) {
            // An exception from proceed is rethrown; any other falls through to the plain proceed
            // below.
            Log.d("API call failed with exception = $e")
            if (proceeded) throw e
            null
        } ?: chain.proceed(request)
    }
}
