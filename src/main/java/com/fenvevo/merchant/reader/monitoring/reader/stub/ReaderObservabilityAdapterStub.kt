package com.fenvevo.merchant.reader.monitoring.reader.stub

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.monitoring.reader.Step
import javax.inject.Inject

/**
 * Every method is a no-op, so reader events, metrics, exceptions and firmware download steps passed here are dropped.
 */
class ReaderObservabilityAdapterStub @Inject constructor() : ReaderObservabilityAdapterApi {
    override fun logEvent(name: String, tags: Map<String, String>) {}

    override fun logException(message: String) {}

    override fun logFirmwareDownloadEvent(step: Step, startDownloadTime: Long?) {}

    override fun logMetric(name: String, tags: Map<String, String>) {}
}
