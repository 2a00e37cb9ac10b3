package com.fenvevo.observabilitylib.tracking.metric

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.exporter.MetricExporter
import com.fenvevo.observabilitylib.util.ConsoleWrapper
import com.fenvevo.observabilitylib.util.ConsoleWrapperImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The default scope uses a SupervisorJob, so one failed background export does not cancel the
 * others.
 */
public class MetricLoggerImpl(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val exportContext: ExportContext,
    private val exporters: List<MetricExporter>,
    private val consoleWrapper: ConsoleWrapper = ConsoleWrapperImpl(),
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
) : MetricLogger {

    /**
     * Exporters run one after another, so an exception from one skips the rest. With no exporters,
     * filtering and its debug logs are skipped.
     */
    private suspend fun exportMetrics(metric: LogMetric) {
        if (exporters.isEmpty()) {
            return
        }

        // Drop high cardinality parameters (keys containing "identifier", an "id" segment, etc.).
        val filteredMetric = filterHighCardinalityParameters(metric)

        // Exports to each exporter in turn
        exporters.forEach { exporter ->
            exporter.export(filteredMetric, exportContext)
        }
    }

    /**
     * Removes parameters that would result in high cardinality data.
     *
     * A parameter counts as high cardinality when its key:
     * - contains "identifier" once lowercased (e.g., deviceIdentifier)
     * - has an "id" segment when lowercased and split on "_", "." or "-" (e.g., user_id)
     * - ends with "Id" or "ID" (e.g., userId, sessionID)
     *
     * @param metric The original metric
     * @return A copy of the metric without high cardinality parameters
     */
    private fun filterHighCardinalityParameters(metric: LogMetric): LogMetric {
        val originalParameters = metric.parameters.toMutableMap()

        val filteredParameters: Map<String, LogParameterValue> = originalParameters
            .mapNotNull { (propertyKey, value) ->
                val lowerKey = propertyKey.lowercase()

                // Examples: "userId", "user_id", "device.identifier" and "ANDROID" are dropped,
                // while "valid" and "video" are kept.
                val isHighCardinality = lowerKey.contains("identifier") ||
                    lowerKey.split("_", ".", "-").contains("id") ||
                    propertyKey.endsWith("Id") ||
                    propertyKey.endsWith("ID")

                if (isHighCardinality) {
                    consoleWrapper.logDebug(exportContext.logDomain, "Filtering high cardinality parameter: $propertyKey")
                    null // Skip this parameter
                } else {
                    propertyKey to value // Keep this parameter
                }
            }.toMap()

        // Only parameters change; the name is kept.
        return metric.copy(
            parameters = filteredParameters
        )
    }

    override suspend fun logMetric(logMetric: LogMetric) {
        // Exceptions from exporters reach the caller.
        withContext(coroutineDispatcher) {
            exportMetrics(logMetric)
        }
    }

    override fun logMetricSupport(logMetric: LogMetric) {
        // The caller never sees failures from this export.
        coroutineScope.launch {
            exportMetrics(logMetric)
        }
    }
}
