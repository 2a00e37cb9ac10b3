package com.fenvevo.observabilitylib.tracking.event

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.exporter.EventExporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * EventLoggerImpl is the default implementation of EventLogger interface.
 *
 * @param coroutineDispatcher Coroutine dispatcher used to launch coroutines. Defaulted to <b>Dispatchers.IO</b>
 * @param exportContext Contains the context of application domains and configurations
 * @param exporters List of event mechanism objects
 * @param coroutineScope The context in which the coroutine runs. Also includes a parent job that is used to cancel the underlying coroutines.
 * Defaulted using <b>SupervisorJob() + coroutineDispatcher</b>
 */
public class EventLoggerImpl(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val exportContext: ExportContext,
    private val exporters: List<EventExporter>,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
) : EventLogger {

    private suspend fun exportEvents(event: LogEvent) {
        if (exporters.isEmpty()) return
        // Exporters run one after another in list order. If one throws, the rest are skipped for
        // this event.
        exporters.forEach { it.export(event, exportContext) }
    }

    override suspend fun logEvent(logEvent: LogEvent) {
        // Suspends the caller until every exporter returns. An exporter failure is rethrown here.
        withContext(coroutineDispatcher) {
            exportEvents(logEvent)
        }
    }

    override fun logEventSupport(logEvent: LogEvent) {
        // Returns before the export finishes. It runs on the scope's context rather than
        // coroutineDispatcher when a custom scope is given.
        coroutineScope.launch { exportEvents(logEvent) }
    }
}
