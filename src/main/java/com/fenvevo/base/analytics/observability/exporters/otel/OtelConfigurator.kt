/*
 * Supplies the OpenTelemetry SDK, possibly null, and attaches the heavier exporters.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import io.opentelemetry.sdk.OpenTelemetrySdk

interface OtelConfigurator {
    fun getOtelSDK(): OpenTelemetrySdk?

    fun attachHeavyOtelExporters()
}
