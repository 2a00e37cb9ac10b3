/*
 * Callback that receives the result of a Solo print job.
 */
package com.fenvevo.reader.core.Devices

import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult

interface SoloPrinterResponseListener {
    fun onSoloPrinterResult(soloPrinterResult: SoloPrinterResult)
}
