package com.fenvevo.reader.core.pinplus.model.transferEndpoint

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.pinplus.model.SoloFirmwareUpdateStatusCode
import com.fenvevo.reader.core.pinplus.model.TransferCommandStatusCode
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SoloFwUpdateResult.SoloFwUpdateResultErrorCode

/**
 * The transfer status always takes priority. The firmware status decides the outcome only after
 * the transfer reports OK; otherwise it is used just to refine a GENERIC_ERROR transfer failure.
 */
object SoloFwUpdateResultMapper {
    /**
     * Maps a failed transfer command status, combined with the SOLO firmware update status, to an error code.
     *
     * @param transferCommandStatusCode The status code from the transfer command operation
     * @param soloFirmwareUpdateStatusCode The status code from the SOLO firmware update operation (optional)
     * @return The most appropriate error code based on the status combination
     */
    private fun getErrorCodeForTransferCommand(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloFirmwareUpdateStatusCode: SoloFirmwareUpdateStatusCode?,
    ): SoloFwUpdateResultErrorCode {
        val isTransferCommandGenericError = transferCommandStatusCode == TransferCommandStatusCode.GENERIC_ERROR
        val isSoloFwUpdateIncompatibleFirmware =
            soloFirmwareUpdateStatusCode == SoloFirmwareUpdateStatusCode.INCOMPATIBLE_FIRMWARE

        // Only this exact pair is refined. Any other non-OK transfer status yields FAIL, including
        // GENERIC_ERROR with a null firmware status.
        if (isTransferCommandGenericError && isSoloFwUpdateIncompatibleFirmware) {
            // The transfer failed because the firmware is incompatible with the SOLO reader
            return SoloFwUpdateResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED
        }
        return SoloFwUpdateResultErrorCode.FAIL
    }

    @JvmStatic
    fun getSoloFwUpdateResult(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloFirmwareUpdateStatusCode: SoloFirmwareUpdateStatusCode?,
    ): SoloFwUpdateResult {
        // statusCode takes the transfer code's name even when the firmware status refines the
        // error code. For example, GENERIC_ERROR with INCOMPATIBLE_FIRMWARE gives
        // Error("GENERIC_ERROR", SOLO_FIRMWARE_NOT_SUPPORTED).
        if (transferCommandStatusCode != TransferCommandStatusCode.OK) {
            val soloFwUpdateResultErrorCode =
                getErrorCodeForTransferCommand(
                    transferCommandStatusCode,
                    soloFirmwareUpdateStatusCode,
                )
            return SoloFwUpdateResult.Error(
                statusCode = transferCommandStatusCode.name,
                errorCode = soloFwUpdateResultErrorCode,
            )
        }
        return when (soloFirmwareUpdateStatusCode) {
            SoloFirmwareUpdateStatusCode.OK -> {
                SoloFwUpdateResult.Success(soloFirmwareUpdateStatusCode.name)
            }

            SoloFirmwareUpdateStatusCode.FAIL -> {
                SoloFwUpdateResult.Error(
                    statusCode = soloFirmwareUpdateStatusCode.name,
                    errorCode = SoloFwUpdateResultErrorCode.FAIL,
                )
            }

            SoloFirmwareUpdateStatusCode.INCOMPATIBLE_FIRMWARE -> {
                SoloFwUpdateResult.Error(
                    statusCode = soloFirmwareUpdateStatusCode.name,
                    errorCode = SoloFwUpdateResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED,
                )
            }

            else -> {
                // This branch covers a null firmware status after a successful transfer, plus any
                // enum value not listed above. A null status falls back to the "GENERIC_ERROR"
                // string.
                SoloFwUpdateResult.Error(
                    statusCode = soloFirmwareUpdateStatusCode?.name ?: "GENERIC_ERROR",
                    errorCode = SoloFwUpdateResultErrorCode.GENERIC_ERROR,
                )
            }
        }
    }

    /**
     * Map a [CardReaderError] to a [SoloFwUpdateResult.Error].
     *
     * @param readerError The error returned by the card reader library.
     * @return A mapped [SoloFwUpdateResult.Error].
     */
    @JvmStatic
    fun mapReaderErrorToSoloFwUpdateResult(readerError: CardReaderError): SoloFwUpdateResult {
        Log.v("mapReaderErrorToSoloFwUpdateResult called with: readerError = $readerError")
        val soloFwUpdateResultErrorCode =
            when (readerError) {
                else -> {
                    SoloFwUpdateResultErrorCode.CARD_READER_ERROR
                }
            }

        // Every reader error maps to CARD_READER_ERROR. The reader error's name kept in statusCode
        // is what tells individual errors apart.
        return SoloFwUpdateResult.Error(
            statusCode = readerError.name,
            errorCode = soloFwUpdateResultErrorCode,
        )
    }
}
