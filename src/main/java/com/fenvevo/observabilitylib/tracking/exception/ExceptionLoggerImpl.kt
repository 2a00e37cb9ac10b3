package com.fenvevo.observabilitylib.tracking.exception

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.exporter.ExceptionExporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ExceptionLoggerImpl is the default implementation of ExceptionLogger interface.
 *
 * @param coroutineDispatcher Coroutine dispatcher used to launch coroutines. Defaulted to <b>Dispatchers.IO</b>
 * @param exportContext Contains the context of application domains and configurations
 * @param exporters List of exception exporter objects
 * @param coroutineScope The context in which the coroutine runs. Also includes a parent job that is used to cancel the underlying coroutines.
 * Defaulted using <b>SupervisorJob() + coroutineDispatcher</b>
 */
public class ExceptionLoggerImpl(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val exportContext: ExportContext,
    private val exporters: List<ExceptionExporter>,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
) : ExceptionLogger {

    private suspend fun exportExceptions(logException: LogException) {
        if (exporters.isEmpty()) return
        // Exporters run in list order. If one throws, later exporters never see this exception.
        exporters.forEach { it.export(logException, exportContext) }
    }

    override suspend fun logException(logException: LogException) {
        // The caller waits until all exporters finish, and any exporter failure propagates to it.
        withContext(coroutineDispatcher) {
            exportExceptions(logException)
        }
    }

    override fun logExceptionSupport(logException: LogException) {
        // Returns before the export finishes and runs on the scope's context. With the default
        // SupervisorJob, a failed export leaves the scope active for later calls.
        coroutineScope.launch { exportExceptions(logException) }
    }
}
