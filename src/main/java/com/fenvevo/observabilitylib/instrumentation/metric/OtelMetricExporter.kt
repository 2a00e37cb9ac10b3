/*
 * Records each exported metric as one increment on a counter named after the metric.
 */
package com.fenvevo.observabilitylib.instrumentation.metric

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.exporter.MetricExporter
import com.fenvevo.observabilitylib.instrumentation.helpers.extensions.toMap
import com.fenvevo.observabilitylib.instrumentation.helpers.extensions.toOtelAttributes
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import io.opentelemetry.api.metrics.Meter

internal class OtelMetricExporter(
    private val meter: Meter,
) : MetricExporter {

    override suspend fun export(logMetric: LogMetric, exportContext: ExportContext) {
        // The counter's attributes are the metric parameters merged with the context map, and
        // context wins on duplicate keys.
        meter.counterBuilder(logMetric.name).build()
            .add(1, (logMetric.parameters + exportContext.toMap()).toOtelAttributes())
    }
}
