/*
 * Declares metric logging as either a suspending call or a plain non-suspending call.
 */
package com.fenvevo.observabilitylib.tracking.metric

public interface MetricLogger {
    public suspend fun logMetric(logMetric: LogMetric)
    public fun logMetricSupport(logMetric: LogMetric)
}
