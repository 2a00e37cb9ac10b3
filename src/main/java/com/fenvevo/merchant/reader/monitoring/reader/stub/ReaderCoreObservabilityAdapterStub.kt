/*
 * Implements ReaderCoreObservabilityAdapterApi with empty bodies, so every event, metric and
 * exception message passed to it is discarded and nothing is recorded or forwarded.
 */
package com.fenvevo.merchant.reader.monitoring.reader.stub

import com.fenvevo.reader.core.tracking.ReaderCoreObservabilityAdapterApi
import javax.inject.Inject

class ReaderCoreObservabilityAdapterStub @Inject constructor() :
    ReaderCoreObservabilityAdapterApi {

    override fun logEvent(name: String, tags: Map<String, String>) {}

    override fun logMetric(name: String, tags: Map<String, String>) {}

    override fun logException(message: String) {}
}
