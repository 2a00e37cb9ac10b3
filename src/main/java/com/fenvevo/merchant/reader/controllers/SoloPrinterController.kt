/*
 * Guards the solo printer operations behind a feature flag. Both public calls log, then run their
 * use case through runIfSoloPrinterFeatureEnabled. That helper reads the flag on every call. When
 * the flag is off, it skips the use case and returns an Error with SOLO_PRINTER_FEATURE_DISABLED
 * instead.
 */
package com.fenvevo.merchant.reader.controllers

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.contracts.FeatureInitializationContract
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import javax.inject.Inject

class SoloPrinterController @Inject constructor(
    private val getIsSoloPrinterConnectedUseCase: GetIsSoloPrinterConnectedUseCase,
    private val printWithSoloPrinterUseCase: PrintWithSoloPrinterUseCase,
    private val featureInitializationContract: FeatureInitializationContract,
) : SoloPrinterControllerApi {

    private inline fun <reified T> runIfSoloPrinterFeatureEnabled(block: () -> T): T {
        val isSoloPrinterFeatureEnabled = featureInitializationContract.isSoloPrinterFeatureEnabled()
        Log.v("isSoloPrinterFeatureEnabled = [ $isSoloPrinterFeatureEnabled ]")
        return if (isSoloPrinterFeatureEnabled) {
            block()
        } else {
            // The cast relies on T being SoloPrinterResult, as it is for both callers in this
            // class.
            SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.SOLO_PRINTER_FEATURE_DISABLED) as T
        }
    }

    override suspend fun isSoloPrinterConnected(): SoloPrinterResult {
        Log.v("isSoloPrinterConnected() called")
        return runIfSoloPrinterFeatureEnabled {
            getIsSoloPrinterConnectedUseCase()
        }
    }

    override suspend fun printWithSoloPrinter(receiptData: ByteArray): SoloPrinterResult {
        Log.v("printWithSoloPrinter() called")
        return runIfSoloPrinterFeatureEnabled {
            // The receipt bytes reach the use case unchanged, and only when the feature flag is
            // on.
            printWithSoloPrinterUseCase(receiptData)
        }
    }
}
