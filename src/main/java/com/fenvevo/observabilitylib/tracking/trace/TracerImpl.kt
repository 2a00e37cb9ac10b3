/*
 * Builds a span by asking each configured exporter, in list order, for its own third-party span
 * under the shared export context; the span starts with empty parameters and is not started.
 */
package com.fenvevo.observabilitylib.tracking.trace

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.exporter.TraceExporter

internal class TracerImpl(
    private val exportContext: ExportContext,
    private val exporters: List<TraceExporter>,
) : Tracer {
    override fun createSpan(
        name: String,
        parentSpan: Span?,
    ): Span {
        val thirdPartySpans = exporters.map { exporter ->
            exporter.createThirdPartySpan(name, parentSpan, exportContext)
        }
        return SpanImpl(name, parentSpan, thirdPartySpans)
    }
}
