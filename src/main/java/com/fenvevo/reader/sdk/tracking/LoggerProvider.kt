/*
 * Sends error and info log events to the observability library under a fixed domain and owner;
 * each call wraps the name and parameters in a LogEvent whose level sets the severity.
 */
package com.fenvevo.reader.sdk.tracking

import com.fenvevo.base.analytics.observability.ObservabilityOwner
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel

import javax.inject.Inject

class LoggerProvider @Inject constructor() {
    /**
     * Looked up through the factory on every log call instead of being stored, so each event uses
     * whatever provider the factory returns at that moment.
     */
    private fun observabilityProvider(): ObservabilityProvider =
        ObservabilityFactory.getProvider(
            forDomain = "hardware.reader-sdk",
            owner = ObservabilityOwner.hardwareKraken,
        )

    fun logErrorEvent(eventName: String, parameters: Map<String, LogParameterValue>) {
        observabilityProvider().eventLogger.logEventSupport(
            LogEvent(
                name = eventName,
                parameters = parameters,
                level = LogLevel.ERROR
            )
        )
    }

    fun logInfoEvent(eventName: String, parameters: Map<String, LogParameterValue>) {
        observabilityProvider().eventLogger.logEventSupport(
            LogEvent(
                name = eventName,
                parameters = parameters,
                level = LogLevel.INFO
            )
        )
    }
}
