/*
 * Forwards reader events, metrics and exceptions to the hardware.reader observability provider,
 * writing each to the local Log first. String tags are converted into LogParameterValue maps
 * before sending. logFirmwareDownloadEvent builds its tags from the saved reader type, an optional
 * rounded and capped duration, and the step, then reuses logEvent.
 */
package com.fenvevo.merchant.reader.monitoring.reader

import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import javax.inject.Inject

@Suppress("TooManyFunctions")
class ReaderObservabilityAdapter @Inject constructor(
    @ReaderObservability private val observabilityProvider: ObservabilityProvider,
    private val readerPreferencesManager: ReaderPreferencesManager,
) : ReaderObservabilityAdapterApi {

    override fun logEvent(
        name: String,
        tags: Map<String, String>,
    ) {
        Log.v("logEvent() called with $name")
        val logParams = mutableMapOf<String, LogParameterValue>()
        // Entries are copied in the caller's map order into a fresh map, so the passed tags are
        // left untouched.
        tags.forEach { entry -> logParams[entry.key] = entry.value.observabilityStringValueOrEmpty() }
        observabilityProvider.eventLogger.logEventSupport(
            LogEvent(
                name = name,
                parameters = logParams,
            ),
        )
    }

    override fun logException(
        message: String,
    ) {
        Log.e(message)
        // The message is wrapped in an IllegalStateException created here, so the reported stack
        // trace points into this adapter rather than into the caller.
        observabilityProvider.exceptionLogger.logExceptionSupport(
            logException = LogException(
                error = IllegalStateException(message),
            ),
        )
    }

    override fun logFirmwareDownloadEvent(step: Step, startDownloadTime: Long?) {
        val tags = mutableMapOf<String, String>()
        // Uses the reader type saved in preferences, not a value passed in by the caller.
        tags[READER_TYPE] = readerPreferencesManager.getSavedReaderType().name
        if (startDownloadTime != null) {
            // Adding 500 before the integer division rounds to the nearest second. For example,
            // 2,600 ms elapsed gives 3,100 / 1,000 = 3, while 2,400 ms gives 2.
            val duration = (System.currentTimeMillis() - startDownloadTime + MILLIS_500).toInt() / MILLIS_1000
            // sanitizeDownloadTime then caps the value, so a 75-second download is tagged as 60.
            tags[DOWNLOAD_TIME] = sanitizeDownloadTime(duration).toString()
        }
        tags[STEP] = step.name
        logEvent(EVENT_DOWNLOAD_FIRMWARE, tags)
    }

    override fun logMetric(
        name: String,
        tags: Map<String, String>,
    ) {
        Log.v("logMetric() called with $name")
        val logParams = mutableMapOf<String, LogParameterValue>()
        tags.forEach { entry -> logParams[entry.key] = entry.value.observabilityStringValueOrEmpty() }
        observabilityProvider.metricLogger.logMetricSupport(
            logMetric = LogMetric(
                name = name,
                parameters = logParams,
            ),
        )
    }

    private fun sanitizeDownloadTime(downloadTime: Int): Int {
        // Caps outliers at the maximum download time
        return if (downloadTime > MAX_DOWNLOAD_TIME_IN_SECOND) {
            MAX_DOWNLOAD_TIME_IN_SECOND
        } else {
            downloadTime
        }
    }

    companion object {
        private const val EVENT_DOWNLOAD_FIRMWARE = "download_firmware"

        private const val MAX_DOWNLOAD_TIME_IN_SECOND = 60

        private const val MILLIS_500 = 500L
        private const val MILLIS_1000 = 1000

        private const val DOWNLOAD_TIME = "download_time"
        /**
         * Unlike the other keys, this one is public, so it can be referenced from outside the
         * class.
         */
        const val READER_TYPE = "reader_type"
        private const val STEP = "step"
    }
}
