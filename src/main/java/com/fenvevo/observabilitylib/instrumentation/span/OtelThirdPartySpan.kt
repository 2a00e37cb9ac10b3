package com.fenvevo.observabilitylib.instrumentation.span

import com.fenvevo.observabilitylib.tracking.trace.ThirdPartySpan
import io.opentelemetry.api.trace.Span

/**
 * A ThirdPartySpan backed by an OpenTelemetry span, null until started.
 */
interface OtelThirdPartySpan : ThirdPartySpan {
    val span: Span?
}
