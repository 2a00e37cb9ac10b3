/*
 * Turns tracked log events and exceptions into OpenTelemetry log records. Each export merges the
 * item's own parameters, a name entry and the flattened export context, then converts them to
 * attributes. It stamps the record with the current time and emits it at once. Exceptions always
 * get ERROR severity, while events map their level.
 */
package com.fenvevo.observabilitylib.instrumentation.log

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.exporter.EventExporter
import com.fenvevo.observabilitylib.core.exporter.ExceptionExporter
import com.fenvevo.observabilitylib.instrumentation.helpers.extensions.toMap
import com.fenvevo.observabilitylib.instrumentation.helpers.extensions.toOtelAttributes
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.exception.LogException
import io.opentelemetry.api.logs.Logger
import io.opentelemetry.api.logs.Severity
import java.time.Instant

internal class OtelLogExporter(
    private val logger: Logger,
) : EventExporter, ExceptionExporter {

    /**
     * Emits nothing when both the exception's name and its error message are null, because the
     * message map then comes back null.
     */
    override suspend fun export(logException: LogException, exportContext: ExportContext) {
        val attributesMap = logException.getLogMessageMap(
            message = logException.name,
            throwableMessage = logException.error.message
        ) ?: return

        // Later maps win on duplicate keys, so a parameter called name is replaced by the message
        // map, and context attributes override both.
        val exportMap = logException.parameters + attributesMap + exportContext.toMap()
        val logEvent = logger.logRecordBuilder()
        // The timestamp is taken at export and is not carried from the exception.
        logEvent.setTimestamp(Instant.now())
        logEvent.setAllAttributes(exportMap.toOtelAttributes())
        logEvent.setSeverity(Severity.ERROR)
        logEvent.emit()
    }

    override suspend fun export(logEvent: LogEvent, exportContext: ExportContext) {
        // conversion from sumup to otel models
        val exportMap = logEvent.parameters + logEvent.getLogMessageMap() + exportContext.toMap()
        val otelEvent = logger.logRecordBuilder()
        otelEvent.setTimestamp(Instant.now())
        otelEvent.setAllAttributes(exportMap.toOtelAttributes())
        otelEvent.setSeverity(logEvent.level.toSeverity())
        otelEvent.emit()
    }

    private fun LogEvent.getLogMessageMap(): Map<String, LogParameterValue> {
        return mapOf(
            "name" to LogParameterValue.StringLiteral(name)
        )
    }

    /**
     * Example: name "Timeout" with error message "socket closed" yields name=Timeout and
     * error_description=socket closed, while name null with message "boom" yields name=boom and
     * error_description=boom.
     */
    private fun LogException.getLogMessageMap(
        message: String?,
        throwableMessage: String?,
    ): Map<String, LogParameterValue>? {
        // message is the parameter provided by us, while we fall back to the exception message if not available
        return (message ?: throwableMessage)?.let {
            buildMap {
                put("name", LogParameterValue.StringLiteral(it))
                throwableMessage?.let {
                    put("error_description", LogParameterValue.StringLiteral(throwableMessage))
                }
            }
        }
    }

    private fun LogLevel.toSeverity(): Severity {
        return when (this) {
            LogLevel.INFO -> Severity.INFO
            LogLevel.ERROR -> Severity.ERROR
        }
    }
}
