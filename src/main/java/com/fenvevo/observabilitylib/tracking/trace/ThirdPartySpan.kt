package com.fenvevo.observabilitylib.tracking.trace

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import java.time.Instant
import kotlin.coroutines.CoroutineContext

/**
 * Interface for span implementations from third-party tracing providers.
 *
 * Used internally by the observability library to represent a span from an external
 * tracing provider. The library's SpanImpl delegates operations to these third-party
 * span implementations through this interface.
 */
interface ThirdPartySpan {

    fun asContextElement(): CoroutineContext

    fun logEvent(logEvent: LogEvent)

    /**
     * A null startTime leaves the timestamp to the implementation. ConsoleThirdPartySpan ignores
     * the argument completely.
     */
    fun start(startTime: Instant? = null)

    fun end(endTime: Instant? = null)

    /**
     * Receives the whole map each time SpanImpl.parameters is assigned, not only the changed
     * entries.
     */
    fun setParameters(parameters: Map<String, LogParameterValue>)
}
