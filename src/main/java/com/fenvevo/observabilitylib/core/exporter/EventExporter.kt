/*
 * Declares the suspending contract for sending one LogEvent out, together with its ExportContext.
 */
package com.fenvevo.observabilitylib.core.exporter

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.tracking.event.LogEvent

interface EventExporter : Exporter {

    suspend fun export(
        logEvent: LogEvent,
        exportContext: ExportContext
    )
}
