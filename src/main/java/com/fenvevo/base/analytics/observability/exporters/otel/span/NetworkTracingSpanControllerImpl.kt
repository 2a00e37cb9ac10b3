/*
 * Tracks the currently active spans in one shared list guarded by its own monitor. The most
 * recently activated span that is still listed is reported as the active one.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.span

import com.fenvevo.observabilitylib.tracking.trace.Span
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkTracingSpanControllerImpl @Inject constructor() : NetworkTracingSpanController {
    private val activeSpans = mutableListOf<Span>()

    override fun activate(span: Span) {
        synchronized(activeSpans) { activeSpans += span }
    }

    override fun activeSpan(): Span? {
        return synchronized(activeSpans) { activeSpans.lastOrNull() }
    }

    override fun deactivate(span: Span) {
        // `remove` drops only the first match, so a span activated twice stays listed until it is
        // deactivated twice.
        synchronized(activeSpans) { activeSpans.remove(span) }
    }
}
