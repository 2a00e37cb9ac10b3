/*
 * Splits observability start-up into a synchronous lightweight step and a suspending step for the
 * heavier OpenTelemetry work.
 */
package com.fenvevo.base.analytics.observability

public interface ObservabilityWrapper {
    public fun initLightweightSync()

    public suspend fun scheduleHeavyOtelCompletion()
}
