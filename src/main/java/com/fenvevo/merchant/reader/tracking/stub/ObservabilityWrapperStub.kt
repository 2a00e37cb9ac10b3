package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.observability.ObservabilityWrapper
import javax.inject.Inject

/** Every method is a no-op: no telemetry is set up or exported. */
class ObservabilityWrapperStub @Inject constructor() : ObservabilityWrapper {
    override fun initLightweightSync() = Unit

    override suspend fun scheduleHeavyOtelCompletion() = Unit
}
