package com.fenvevo.observabilitylib.tracking.trace

/**
 * Created spans are not started, so callers must call start and end themselves.
 */
interface Tracer {
    /**
     * Creates a new span with the specified name and optional parent.
     *
     * Does not start the span. Call [Span.start] to begin timing.
     *
     * @param name Name of the span (e.g., "network_request", "database_query").
     * @param parentSpan Optional parent span to establish hierarchy. Null for the root.
     * @return A new span instance.
     */
    fun createSpan(name: String, parentSpan: Span? = null): Span
}
