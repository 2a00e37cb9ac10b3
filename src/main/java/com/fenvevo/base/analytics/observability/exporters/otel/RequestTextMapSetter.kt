/*
 * Lets the OpenTelemetry propagator write trace headers onto an OkHttp request builder. header()
 * replaces any existing header of the same name, and a null carrier is ignored.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import io.opentelemetry.context.propagation.TextMapSetter
import okhttp3.Request

internal class RequestTextMapSetter : TextMapSetter<Request.Builder> {
    override fun set(carrier: Request.Builder?, key: String, value: String) {
        carrier?.header(key, value)
    }
}
