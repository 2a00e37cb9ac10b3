/*
 * Groups one domain's event, exception and metric loggers and its tracer behind one interface. The
 * internal implementation only holds the four values it is given.
 */
package com.fenvevo.observabilitylib

import com.fenvevo.observabilitylib.tracking.event.EventLogger
import com.fenvevo.observabilitylib.tracking.exception.ExceptionLogger
import com.fenvevo.observabilitylib.tracking.metric.MetricLogger
import com.fenvevo.observabilitylib.tracking.trace.Tracer

/**
 * The loggers and tracer of one domain, as ObservabilityFactory.getProvider hands them out.
 */
interface ObservabilityProvider {
    val eventLogger: EventLogger
    val exceptionLogger: ExceptionLogger
    val metricLogger: MetricLogger
    val tracer: Tracer
}

/**
 * Adds no behaviour of its own, and only code in this module can construct it.
 */
internal class ObservabilityProviderImpl(
    override val eventLogger: EventLogger,
    override val exceptionLogger: ExceptionLogger,
    override val metricLogger: MetricLogger,
    override val tracer: Tracer,
) : ObservabilityProvider
