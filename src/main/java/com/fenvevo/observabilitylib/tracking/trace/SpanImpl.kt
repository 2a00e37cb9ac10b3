/*
 * Presents one span to callers while fanning each operation out to a list of third-party spans,
 * one per provider, in list order. Lifecycle calls, events and parameter updates are simply
 * forwarded, and the coroutine context is the merge of every provider's element. Equality and hash
 * use name, parent, provider spans and parameters.
 */
package com.fenvevo.observabilitylib.tracking.trace

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import java.time.Instant
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class SpanImpl(
    override val name: String,
    override val parentSpan: Span? = null,
    override val thirdPartySpans: List<ThirdPartySpan> = emptyList(),
    parameters: Map<String, LogParameterValue> = emptyMap(),
) : Span {
    /**
     * The Kotlin initializer writes the backing field directly, so constructor parameters are not
     * forwarded; only later assignments reach the third-party spans, each receiving the full
     * replacement map.
     */
    override var parameters: Map<String, LogParameterValue> = parameters
        set(value) {
            field = value
            thirdPartySpans.forEach { it.setParameters(value) }
        }

    override fun asContextElement(): CoroutineContext {
        // The guard is needed because reduce throws on an empty list; with spans A and B the
        // result is A + B, and a later element with the same key replaces an earlier one.
        if (thirdPartySpans.isNotEmpty()) {
            return thirdPartySpans.map { it.asContextElement() }
                .reduce { coroutineContext, element ->
                    coroutineContext.plus(element)
                }
        }
        return EmptyCoroutineContext
    }

    override fun logEvent(logEvent: LogEvent) {
        thirdPartySpans.forEach { it.logEvent(logEvent) }
    }

    override fun start(startTime: Instant) {
        thirdPartySpans.forEach { it.start(startTime) }
    }

    override fun start() {
        thirdPartySpans.forEach { it.start() }
    }

    override fun end(endTime: Instant) {
        thirdPartySpans.forEach { it.end(endTime) }
    }

    override fun end() {
        thirdPartySpans.forEach { it.end() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SpanImpl

        if (name != other.name) return false
        if (parentSpan != other.parentSpan) return false
        if (thirdPartySpans != other.thirdPartySpans) return false
        if (parameters != other.parameters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (parentSpan?.hashCode() ?: 0)
        result = 31 * result + thirdPartySpans.hashCode()
        result = 31 * result + parameters.hashCode()
        return result
    }
}
