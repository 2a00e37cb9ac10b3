package com.fenvevo.reader.core.tracking

/** Where the reader core reports its events, metrics and errors. */
interface ReaderCoreObservabilityAdapterApi {
    fun logEvent(name: String, tags: Map<String, String>)
    fun logException(message: String)
    fun logMetric(name: String, tags: Map<String, String>)
}
