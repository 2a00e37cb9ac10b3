/*
 * Wraps an OpenTelemetry span builder so a span can be configured, started once, enriched, ended
 * and carried into coroutines. The live span exists only after start. Before that, parameters go
 * to the builder, while ending and event logging do nothing and the context element is empty.
 */
package com.fenvevo.observabilitylib.instrumentation.span

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.common.AttributesBuilder
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanBuilder
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import java.time.Instant
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class OtelThirdPartySpanImpl(
    private val spanBuilder: SpanBuilder,
) : OtelThirdPartySpan {

    override var span: Span? = null
        private set

    override fun setParameters(parameters: Map<String, LogParameterValue>) {
        val params = parameters.toAttributesBuilder().build()
        // Attributes set before start are applied when the span starts, and after start they go
        // straight onto the live span.
        span?.setAllAttributes(params) ?: spanBuilder.setAllAttributes(params)
    }

    override fun start(startTime: Instant?) {
        // Repeat calls are ignored, including any new start time, so the span is created at most
        // once.
        if (span != null) return
        //if startTime is provided, we set the spanBuilder to start at that specific timestamp
        startTime?.let { spanBuilder.setStartTimestamp(it) }
        span = spanBuilder.startSpan()
    }

    override fun end(endTime: Instant?) {
        // Before start both branches do nothing because span is null.
        if (endTime == null) {
            // if no endTime is provided, we end the span immediately
            span?.end()
        } else {
            span?.end(endTime)
        }
    }

    override fun logEvent(logEvent: LogEvent) {
        val localSpan = span
        if (localSpan != null) {
            // The level entry is put after the parameters, so it replaces a parameter named level,
            // and the event is stamped with the current time.
            val attributes = logEvent
                .parameters
                .toAttributesBuilder()
                .put("level", logEvent.level.name)
                .build()
            localSpan.addEvent(logEvent.name, attributes, Instant.now())
        }
    }

    override fun asContextElement(): CoroutineContext {
        return span?.let {
            // Puts the span into the current OpenTelemetry context so coroutines running with this
            // element see it as the current span.
            Context.current().with(it).asContextElement()
        } ?: EmptyCoroutineContext
    }

    /**
     * Same conversion as the shared attributes helper, but it returns the builder so callers can
     * add entries such as level before building.
     */
    private fun Map<String, LogParameterValue>.toAttributesBuilder(): AttributesBuilder {
        val attrs = Attributes.builder()
        for (entry in this) {
            when (val v = entry.value) {
                is LogParameterValue.Empty -> attrs.put(entry.key, v.rawValue)
                is LogParameterValue.BooleanLiteral -> attrs.put(
                    entry.key,
                    v.value,
                )

                is LogParameterValue.DoubleLiteral -> attrs.put(
                    entry.key,
                    v.value,
                )

                is LogParameterValue.FloatLiteral -> attrs.put(
                    entry.key,
                    v.value.toDouble(),
                )

                is LogParameterValue.IntLiteral -> attrs.put(
                    entry.key,
                    v.value.toLong(),
                )

                is LogParameterValue.LongLiteral -> attrs.put(
                    entry.key,
                    v.value,
                )

                is LogParameterValue.StringLiteral -> attrs.put(
                    entry.key,
                    v.value,
                )
            }
        }
        return attrs
    }

}
