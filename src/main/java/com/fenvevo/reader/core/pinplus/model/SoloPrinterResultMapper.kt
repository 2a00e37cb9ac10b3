/*
 * Turns the decoded status codes of a solo printer transfer command, or a card reader error, into
 * a SoloPrinterResult. Each public method first checks the transfer status. Only OK lets the
 * endpoint code choose between Success and Error. Any other transfer status yields an Error whose
 * status code is the transfer status name. The object holds no state; its methods only log their
 * inputs and build results.
 */
package com.fenvevo.reader.core.pinplus.model

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.CardReaderError

object SoloPrinterResultMapper {

    /**
     * For a status query, OK/OK is Success and OK/INCOMPATIBLE_FIRMWARE maps to
     * SOLO_FIRMWARE_NOT_SUPPORTED. OK with FAIL, OFFLINE, UNKNOWN or null maps to
     * PRINTER_NOT_AVAILABLE, and a null printer code is reported as status "UNKNOWN".
     */
    fun getSoloPrinterStatusResult(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloPrinterStatusCode: SoloPrinterStatusCode?,
    ): SoloPrinterResult {
        Log.v(
            " getSoloPrinterStatusResult called with: transferCommandStatusCode: = $transferCommandStatusCode, " +
                "soloPrinterStatusCode: = $soloPrinterStatusCode",
        )
        // A non-OK transfer still passes the printer code to getErrorCodeForTransferCommandError,
        // because that helper treats GENERIC_ERROR plus INCOMPATIBLE_FIRMWARE as a firmware
        // problem rather than a communication failure.
        return when (transferCommandStatusCode) {
            TransferCommandStatusCode.OK ->
                when (soloPrinterStatusCode) {
                    SoloPrinterStatusCode.OK -> SoloPrinterResult.Success(
                        statusCode = SoloPrinterStatusCode.OK.name,
                    )

                    SoloPrinterStatusCode.INCOMPATIBLE_FIRMWARE -> SoloPrinterResult.Error(
                        statusCode = SoloPrinterStatusCode.INCOMPATIBLE_FIRMWARE.name,
                        errorCode = SoloPrinterResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED,
                    )

                    else -> SoloPrinterResult.Error(
                        statusCode = soloPrinterStatusCode?.name ?: "UNKNOWN",
                        errorCode = SoloPrinterResultErrorCode.PRINTER_NOT_AVAILABLE,
                    )
                }

            else -> SoloPrinterResult.Error(
                statusCode = transferCommandStatusCode.name,
                errorCode = getErrorCodeForTransferCommandError(
                    transferCommandStatusCode,
                    soloPrinterStatusCode,
                ),
            )
        }
    }

    /**
     * For a print query, only OK/OK succeeds. Any other printing code, including null, becomes
     * PRINTER_FAILED_TO_PRINT. A non-OK transfer becomes PRINTER_COMMUNICATION_ERROR without
     * looking at the printing code at all.
     */
    fun getSoloPrinterPrintingStatusResult(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloPrinterPrintingStatusCode: SoloPrinterPrintingStatusCode?,
    ): SoloPrinterResult {
        Log.v(
            " getSoloPrinterPrintingStatusResult called with: transferCommandStatusCode: = $transferCommandStatusCode, " +
                "soloPrinterPrintingStatusCode: = $soloPrinterPrintingStatusCode",
        )
        return when (transferCommandStatusCode) {
            TransferCommandStatusCode.OK ->
                when (soloPrinterPrintingStatusCode) {
                    SoloPrinterPrintingStatusCode.OK -> SoloPrinterResult.Success(
                        statusCode = SoloPrinterPrintingStatusCode.OK.name,
                    )

                    else -> SoloPrinterResult.Error(
                        statusCode = soloPrinterPrintingStatusCode?.name ?: "UNKNOWN",
                        errorCode = SoloPrinterResultErrorCode.PRINTER_FAILED_TO_PRINT,
                    )
                }

            else -> SoloPrinterResult.Error(
                statusCode = transferCommandStatusCode.name,
                errorCode = SoloPrinterResultErrorCode.PRINTER_COMMUNICATION_ERROR,
            )
        }
    }

    /**
     * Always returns an Error with CARD_READER_ERROR, using the reader error's name as the status
     * code.
     */
    fun mapReaderErrorToSoloPrinterResult(readerError: CardReaderError): SoloPrinterResult {
        Log.v("mapReaderErrorToSoloPrinterResult called with: readerError: = $readerError")
        return SoloPrinterResult.Error(
            statusCode = readerError.name,
            errorCode = SoloPrinterResultErrorCode.CARD_READER_ERROR,
        )
    }

    /**
     * Both conditions must hold. GENERIC_ERROR with INCOMPATIBLE_FIRMWARE gives
     * SOLO_FIRMWARE_NOT_SUPPORTED, while BAD_PARAM with INCOMPATIBLE_FIRMWARE, or GENERIC_ERROR
     * with OFFLINE, gives PRINTER_COMMUNICATION_ERROR.
     */
    private fun getErrorCodeForTransferCommandError(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloPrinterStatusCode: SoloPrinterStatusCode?,
    ): SoloPrinterResultErrorCode {
        val isGenericError = transferCommandStatusCode == TransferCommandStatusCode.GENERIC_ERROR
        val isIncompatibleFirmwareError =
            soloPrinterStatusCode == SoloPrinterStatusCode.INCOMPATIBLE_FIRMWARE

        return if (isGenericError && isIncompatibleFirmwareError) {
            SoloPrinterResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED
        } else {
            SoloPrinterResultErrorCode.PRINTER_COMMUNICATION_ERROR
        }
    }
}
