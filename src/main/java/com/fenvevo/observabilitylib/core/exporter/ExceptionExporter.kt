/*
 * Declares the suspending contract for sending one LogException out, together with the
 * ExportContext it is exported under.
 */
package com.fenvevo.observabilitylib.core.exporter

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.tracking.exception.LogException

interface ExceptionExporter : Exporter {

    suspend fun export(
        logException: LogException,
        exportContext: ExportContext
    )
}
