package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.exporter.MetricExporter
import com.fenvevo.observabilitylib.instrumentation.helpers.extensions.toMap
import com.fenvevo.observabilitylib.instrumentation.helpers.extensions.toOtelAttributes
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import io.opentelemetry.api.trace.Tracer

/**
 * This creates a Span(Trace) from a metric,
 * replicating the metric values and dimensions as a Span.
 */
class OtelMetricToSpanExporter(
    private val tracer: Tracer,
) : MetricExporter {
    /**
     * Each metric becomes a root span with no duration. On duplicate keys, metric parameters
     * override export context values. For example, context {a=1} plus parameters {a=2} gives a=2.
     */
    override suspend fun export(logMetric: LogMetric, exportContext: ExportContext) {
        val attributes = (exportContext.toMap() + logMetric.parameters)
            .toOtelAttributes()
        tracer.spanBuilder(logMetric.name)
            .setNoParent()
            .setAllAttributes(attributes)
            .apply {
                // Carries the metric count as a span attribute: one per exported metric
                setAttribute("span_count", 1L)
            }
            .startSpan()
            .end()

        return
    }
}
