/*
 * Writes events, metrics, exceptions and span steps to Android's Log, tagged with the context's
 * log domain name. Events, metrics and exceptions become a flat map of their name plus their
 * parameters. That map is merged with the context's domain and default modifiers, reduced to raw
 * strings and printed through its toString. INFO events and all metrics go to debug level, while
 * ERROR events and all exceptions go to error level. Spans are console-backed objects whose
 * callbacks print one line for each step.
 */
package com.fenvevo.observabilitylib.core.exporter.tools

import android.util.Log
import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.exporter.EventExporter
import com.fenvevo.observabilitylib.core.exporter.ExceptionExporter
import com.fenvevo.observabilitylib.core.exporter.MetricExporter
import com.fenvevo.observabilitylib.core.exporter.TraceExporter
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import com.fenvevo.observabilitylib.tracking.trace.Span
import com.fenvevo.observabilitylib.tracking.trace.ThirdPartySpan
import com.fenvevo.observabilitylib.tracking.trace.console.ConsoleThirdPartySpan
import com.fenvevo.observabilitylib.util.toMap

class ConsoleExporter : MetricExporter, ExceptionExporter, EventExporter, TraceExporter {

    override suspend fun export(logEvent: LogEvent, exportContext: ExportContext) {
        val nameAttr = mapOf(
            "name" to LogParameterValue.StringLiteral(logEvent.name)
        )
        // Map plus keeps the right-hand entry when keys clash, so an event parameter called name
        // replaces the event's own name.
        val finalParameters = nameAttr + logEvent.parameters
        // Only INFO and ERROR are printed; any other level is dropped without output.
        when (logEvent.level) {
            LogLevel.INFO -> logDebug(exportContext, finalParameters)
            LogLevel.ERROR -> logError(exportContext, finalParameters)
            else -> {
                // do nothing
            }
        }
    }

    override suspend fun export(logMetric: LogMetric, exportContext: ExportContext) {
        val nameAttr = mapOf(
            "name" to LogParameterValue.StringLiteral(logMetric.name)
        )
        logDebug(exportContext, nameAttr + logMetric.parameters)
    }

    private fun logDebug(
        exportContext: ExportContext,
        parameters: Map<String, LogParameterValue>,
    ) {
        // Later maps win on duplicate keys, so default modifiers override domain modifiers, which
        // override the passed parameters. For example, a name entry in the defaults replaces the
        // event name. The output looks like {name=x, k=v}.
        Log.d(
            exportContext.logDomain.name,
            (parameters + exportContext.domainModifiers.toMap() + exportContext.defaultModifiers.toMap()).mapValues {
                it.value.rawValue
            }
                .toString()
        )
    }

    private fun logError(
        exportContext: ExportContext,
        parameters: Map<String, LogParameterValue>,
    ) {
        // Uses the same merge order and formatting as logDebug, but logs at error level.
        Log.e(
            exportContext.logDomain.name,
            (parameters + exportContext.domainModifiers.toMap() + exportContext.defaultModifiers.toMap()).mapValues {
                it.value.rawValue
            }
                .toString()
        )
    }

    override fun createThirdPartySpan(
        name: String,
        parentSpan: Span?,
        exportContext: ExportContext
    ): ThirdPartySpan {
        // A local helper, so every span callback logs at debug level under the same domain tag.
        fun logSpan(
            exportContext: ExportContext,
            s: String
        ) {
            Log.d(exportContext.logDomain.name, s)
        }

        logSpan(exportContext, "Create span: $name parentSpan: $parentSpan")
        // Each lambda captures name and exportContext, so later span calls print under this span's
        // name and tag.
        return ConsoleThirdPartySpan(
            startSpan = {
                logSpan(exportContext, "Start span: $name")
            },
            endSpan = {
                logSpan(exportContext, "End span: $name")
            },
            setParametersToSpan = {
                logSpan(exportContext, "Set Parameters span: name -> $name parameters -> $it")
            },
            logSpanEvent = {
                logSpan(
                    exportContext,
                    "Log event span: name -> $name " +
                        "event -> ${it.name} " +
                        "Level -> ${it.level.name} " +
                        "parameters -> ${it.parameters} "
                )
            }
        )
    }

    /**
     * A null name or a null error message falls back to N/A. Exception parameters can override
     * both keys, and the modifiers override those in turn.
     */
    override suspend fun export(logException: LogException, exportContext: ExportContext) {
        logError(
            exportContext,
            mapOf(
                "name" to LogParameterValue.StringLiteral(logException.name ?: "N/A"),
                "error" to LogParameterValue.StringLiteral(
                    logException.error.message ?: "N/A"
                ),
            ) + logException.parameters
        )
    }
}
