/*
 * Creates OpenTelemetry-backed third-party spans, nests them under the parent's OpenTelemetry span
 * when one exists and preloads them with export context attributes.
 */
package com.fenvevo.observabilitylib.instrumentation.span

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.exporter.TraceExporter
import com.fenvevo.observabilitylib.instrumentation.helpers.extensions.toMap
import com.fenvevo.observabilitylib.tracking.trace.Span
import com.fenvevo.observabilitylib.tracking.trace.ThirdPartySpan
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.context.Context

internal class OtelSpanExporter(
    private val tracer: Tracer,
) : TraceExporter {

    override fun createThirdPartySpan(
        name: String,
        parentSpan: Span?,
        exportContext: ExportContext,
    ): ThirdPartySpan {
        // Only the first OtelThirdPartySpan of the parent counts, and its span is null until
        // started, so an unstarted parent leaves the builder's parent unset.
        val parentSpanBuilder = parentSpan?.thirdPartySpans?.filterIsInstance<OtelThirdPartySpan>()
            ?.firstOrNull()?.span

        val finalSpanBuilder = tracer
            .spanBuilder(name)
            .run {
                parentSpanBuilder?.let { setParent(Context.current().with(parentSpanBuilder)) }
                    ?: this
            }

        val thirdPartySpan = OtelThirdPartySpanImpl(spanBuilder = finalSpanBuilder)
        // Attributes land on the builder because the span is not started yet.
        thirdPartySpan.setParameters(exportContext.toMap())
        return thirdPartySpan
    }
}
