package com.fenvevo.merchant.reader.controllers

import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult

/** The printer in the Solo reader's stand. */
interface SoloPrinterControllerApi {
    suspend fun isSoloPrinterConnected(): SoloPrinterResult
    suspend fun printWithSoloPrinter(receiptData: ByteArray): SoloPrinterResult
}
