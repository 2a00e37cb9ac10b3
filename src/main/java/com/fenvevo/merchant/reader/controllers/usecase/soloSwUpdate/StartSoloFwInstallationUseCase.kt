/*
 * Starts firmware installation on a card reader and reports the outcome as a Result<Boolean>.
 * invoke first checks that the reader is ready and that the current device is a
 * PinPlusReaderDevice, then sends the command. The device's callback is bridged into a suspending
 * call, bounded by a 10-second timeout. An unready reader, a missing device, a timeout and a
 * device error all come back as Result.failure wrapping SoloFwUpdateResult.Error.
 */
package com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.controllers.usecase.IsReaderReadyToTransmitUseCase
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.Devices.SoloFwUpdateResponseListener
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SoloFwUpdateResult
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SoloFwUpdateResult.SoloFwUpdateResultErrorCode
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Use case to start SOLO firmware installation.
 */
class StartSoloFwInstallationUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val isReaderReadyToTransmitUseCase: IsReaderReadyToTransmitUseCase
) {

    private companion object {
        // timeout for sending a command to the device
        const val SEND_INSTALLATION_CMD_TIMEOUT_MS = 10_000L
    }

    /**
     * Invoke start the firmware installation on the card reader.
     */
    suspend operator fun invoke(): Result<Boolean> {
        Log.v("StartSoloFwInstallationUseCase invoked()")

        // Readiness is checked before the device lookup, and both failures use
        // CARD_READER_UNAVAILABLE, so callers can't tell them apart.
        if (!isReaderReadyToTransmitUseCase()) {
            return getErrorResponse(SoloFwUpdateResultErrorCode.CARD_READER_UNAVAILABLE)
        }
        // The safe cast gives null for any other device type, which is then treated as
        // unavailable.
        val device = readerCoreManager.getDevice() as? PinPlusReaderDevice
        // Check if device available
        if (device == null) {
            Log.i("Card reader is not available!")
            return getErrorResponse(SoloFwUpdateResultErrorCode.CARD_READER_UNAVAILABLE)
        }
        // Invoke start installation process
        return withTimeoutOrNull(SEND_INSTALLATION_CMD_TIMEOUT_MS) {
            // If no callback arrives within 10 s, withTimeoutOrNull cancels this block, which runs
            // the cancellation cleanup and yields null, mapped to TIMEOUT_ERROR.
            when (val sendInstallCmdResponse = sendSoloFirmwareInstallationCommand(device)) {
                is SoloFwUpdateResult.Success -> {
                    Log.v("Solo start firmware installation command sent successfully")
                    Result.success(true)
                }
                is SoloFwUpdateResult.Error -> {
                    Log.v("Solo start firmware installation command failed: $sendInstallCmdResponse")
                    // The device's own error object is returned as the failure's Throwable.
                    Result.failure(sendInstallCmdResponse)
                }
            }
        } ?: getErrorResponse(SoloFwUpdateResultErrorCode.TIMEOUT_ERROR)
    }

    /**
     * The message is always the GENERIC_ERROR name, and the specific cause goes in the error code
     * field.
     */
    private fun getErrorResponse(errorCode: SoloFwUpdateResultErrorCode) = Result.failure<Boolean>(
        SoloFwUpdateResult.Error(
            SoloFwUpdateResultErrorCode.GENERIC_ERROR.name,
            errorCode
        )
    )

    private suspend fun sendSoloFirmwareInstallationCommand(
        device: PinPlusReaderDevice
    ) = suspendCancellableCoroutine<SoloFwUpdateResult> { cont ->
        // Send start firmware installation command to the card reader
        device.sendStartFirmwareInstallationCommand(object : SoloFwUpdateResponseListener {
            override fun onSoloFwUpdateResult(soloFwUpdateResult: SoloFwUpdateResult) {
                Log.v("Solo firmware update result: $soloFwUpdateResult")
                // If the coroutine was already cancelled, the result is dropped and only logged.
                cont.resume(soloFwUpdateResult) { Log.i("sendSoloFirmwareInstallationCommand() Coroutine cancelled") }
                // The listener is removed after the first result, so a later result isn't
                // delivered to this call.
                device.removeSoloFwUpdateResponseListener()
            }
        })
        Log.v("Sending start firmware installation command to the card reader")

        // Setup device clean-up
        cont.invokeOnCancellation { device.removeSoloFwUpdateResponseListener() }
    }
}
