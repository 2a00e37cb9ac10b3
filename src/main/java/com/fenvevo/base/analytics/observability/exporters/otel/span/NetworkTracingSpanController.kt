/*
 * Contract for marking a Span active, reading the active one (null when there is none) and
 * deactivating it.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.span

import com.fenvevo.observabilitylib.tracking.trace.Span

interface NetworkTracingSpanController {
    fun activate(span: Span)

    fun activeSpan(): Span?

    fun deactivate(span: Span)
}
