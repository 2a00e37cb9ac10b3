package com.fenvevo.observabilitylib.tracking.trace

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import java.time.Instant
import kotlin.coroutines.CoroutineContext

/**
 * A unit of traced work, made by Tracer.createSpan and passed on to one ThirdPartySpan per trace
 * exporter.
 */
interface Span {
    val name: String
    val parentSpan: Span?
    val thirdPartySpans: List<ThirdPartySpan>
    var parameters: Map<String, LogParameterValue>

    fun asContextElement(): CoroutineContext

    fun logEvent(logEvent: LogEvent)

    fun start(startTime: Instant)

    fun start()

    fun end(endTime: Instant)

    fun end()
}
