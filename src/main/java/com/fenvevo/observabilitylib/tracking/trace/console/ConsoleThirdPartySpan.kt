/*
 * Adapts four callbacks to the third-party span interface, so each lifecycle, event or parameter
 * call simply runs the matching callback. Start and end timestamps are ignored. Its coroutine
 * context is empty, which is the identity for plus, so it adds nothing when SpanImpl merges
 * provider contexts.
 */
package com.fenvevo.observabilitylib.tracking.trace.console

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.trace.ThirdPartySpan
import java.time.Instant
import kotlin.coroutines.EmptyCoroutineContext

internal class ConsoleThirdPartySpan(
    private val startSpan: () -> Unit,
    private val endSpan: () -> Unit,
    private val setParametersToSpan: (Map<String, LogParameterValue>) -> Unit,
    private val logSpanEvent: (LogEvent) -> Unit,
) : ThirdPartySpan {
    override fun asContextElement() = EmptyCoroutineContext

    override fun logEvent(logEvent: LogEvent) {
        logSpanEvent(logEvent)
    }

    override fun start(startTime: Instant?) {
        startSpan()
    }

    override fun end(endTime: Instant?) {
        endSpan()
    }

    override fun setParameters(parameters: Map<String, LogParameterValue>) {
        setParametersToSpan(parameters)
    }
}
