/*
 * A sink for reader monitoring; ReaderObservabilityAdapterStub drops everything sent to it.
 */
package com.fenvevo.merchant.reader.monitoring.reader

interface ReaderObservabilityAdapterApi {
    /**
     * ScreenAndReaderCommandsInterceptor sends its path and status tags here.
     */
    fun logEvent(name: String, tags: Map<String, String>)
    fun logException(message: String)
    fun logFirmwareDownloadEvent(step: Step, startDownloadTime: Long?)
    fun logMetric(name: String, tags: Map<String, String>)
}
