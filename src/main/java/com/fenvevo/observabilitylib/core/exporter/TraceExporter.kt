package com.fenvevo.observabilitylib.core.exporter

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.tracking.trace.Span
import com.fenvevo.observabilitylib.tracking.trace.ThirdPartySpan

/**
 * Traces have no suspend export call; the exporter instead returns a span whose callbacks report
 * its lifecycle.
 */
interface TraceExporter : Exporter {

    /**
     * Creates a [ThirdPartySpan].
     * @param name The name of the span.
     * @param parentSpan The parent span.
     * @return [ThirdPartySpan]
     */
    fun createThirdPartySpan(
        name: String,
        parentSpan: Span? = null,
        exportContext: ExportContext
    ): ThirdPartySpan
}
