/*
 * Forwards reader-core events, exception reports and metrics to the event, exception and metric
 * loggers of an injected ObservabilityProvider. The event and metric paths keep tag keys unchanged
 * and map each tag value through observabilityStringValueOrEmpty before building the log record.
 */
package com.fenvevo.reader.core.tracking

import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import com.fenvevo.reader.core.di.ReaderCoreObservability
import javax.inject.Inject

class ReaderCoreObservabilityAdapter @Inject constructor(
    @ReaderCoreObservability private val observabilityProvider: ObservabilityProvider
) : ReaderCoreObservabilityAdapterApi {

    override fun logEvent(name: String, tags: Map<String, String>) {
        Log.v("logEvent() called with $name")
        val mappedTags = tags.mapValues { it.value.observabilityStringValueOrEmpty() }
        observabilityProvider.eventLogger.logEventSupport(LogEvent(name, mappedTags))
    }

    override fun logException(message: String) {
        // The message is wrapped in a new IllegalStateException that is not thrown. Only its
        // message and the stack captured here reach the exception logger.
        observabilityProvider.exceptionLogger.logExceptionSupport(
            LogException(error = IllegalStateException(message))
        )
    }

    override fun logMetric(name: String, tags: Map<String, String>) {
        Log.v("logMetric() called with $name")

        val mappedTags = tags.mapValues { it.value.observabilityStringValueOrEmpty() }

        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                name,
                mappedTags
            )
        )
    }
}
