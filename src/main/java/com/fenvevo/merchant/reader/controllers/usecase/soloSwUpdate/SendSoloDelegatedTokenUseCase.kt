/*
 * Sends a delegated token, merchant ID and country code to a PinPlus reader and reports the
 * outcome as Result<Boolean>. invoke checks readiness and the device type first, then calls
 * sendSoloDelegatedToken inside a 10-second timeout; that method turns the device's callback
 * listener into a suspending call. Reader success becomes success(true), and a reader error
 * becomes the failure itself. Failed preconditions and timeouts become SoloFwUpdateResult.Error
 * with statusCode GENERIC_ERROR and a specific errorCode. The listener is removed once a result
 * arrives or the coroutine is cancelled.
 */
package com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.controllers.usecase.IsReaderReadyToTransmitUseCase
import com.fenvevo.merchant.reader.controllers.usecase.model.SoloDelegatedTokenRequestModel
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.Devices.SoloFwUpdateResponseListener
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SoloFwUpdateResult
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SoloFwUpdateResult.SoloFwUpdateResultErrorCode
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class SendSoloDelegatedTokenUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val isReaderReadyToTransmitUseCase: IsReaderReadyToTransmitUseCase,
) {

    /**
     * statusCode is always GENERIC_ERROR's name. The specific reason is carried in errorCode.
     */
    private fun getErrorResponse(errorCode: SoloFwUpdateResultErrorCode): Result<Boolean> {
        return Result.failure(
            SoloFwUpdateResult.Error(
                statusCode = SoloFwUpdateResultErrorCode.GENERIC_ERROR.name,
                errorCode = errorCode,
            ),
        )
    }

    suspend operator fun invoke(request: SoloDelegatedTokenRequestModel): Result<Boolean> {
        // The readiness check runs before the device is fetched, and both early exits use
        // CARD_READER_UNAVAILABLE, so a caller cannot tell from errorCode which check failed.
        if (!isReaderReadyToTransmitUseCase()) {
            return getErrorResponse(SoloFwUpdateResultErrorCode.CARD_READER_UNAVAILABLE)
        }

        // The safe cast gives null both when there is no device and when the device is not a
        // PinPlusReaderDevice.
        val pinPlusReaderDevice = readerCoreManager.getDevice() as? PinPlusReaderDevice
        if (pinPlusReaderDevice == null) {
            Log.i("Card reader is not available!")
            return getErrorResponse(SoloFwUpdateResultErrorCode.CARD_READER_UNAVAILABLE)
        }

        // Both branches inside the block return a Result, so a null here only means that 10_000 ms
        // passed without a reader callback. The timeout cancels the inner coroutine, which
        // triggers the listener removal registered below, and the null then maps to TIMEOUT_ERROR.
        val sendTokenResult = withTimeoutOrNull(SOLO_SEND_DELEGATED_TOKEN_TIMEOUT_MS) {
            when (
                val result = sendSoloDelegatedToken(
                    pinPlusReaderDevice,
                    request.delegatedToken,
                    request.merchantId,
                    request.countryCode,
                )
            ) {
                is SoloFwUpdateResult.Success -> {
                    Log.v("Solo delegated token sent successfully")
                    Result.success(true)
                }

                is SoloFwUpdateResult.Error -> {
                    Log.v("Solo delegated token sending failed: $result")
                    // The reader's Error is itself the Throwable, so its own statusCode and
                    // errorCode reach the caller unchanged.
                    Result.failure(result)
                }
            }
        }

        return sendTokenResult
            ?: getErrorResponse(SoloFwUpdateResultErrorCode.TIMEOUT_ERROR)
    }

    /**
     * Sends the delegated token, merchant ID and country code to the Solo reader and suspends
     * until the reader reports a result.
     *
     * @return The result reported by the reader.
     */
    suspend fun sendSoloDelegatedToken(
        device: PinPlusReaderDevice,
        delegatedToken: String,
        merchantId: String,
        countryCode: String,
    ): SoloFwUpdateResult = suspendCancellableCoroutine { continuation ->
        device.sendSoloDelegatedToken(
            delegatedToken,
            merchantId,
            countryCode,
            object : SoloFwUpdateResponseListener {
                override fun onSoloFwUpdateResult(soloFwUpdateResult: SoloFwUpdateResult) {
                    Log.v("Solo firmware update result: $soloFwUpdateResult")
                    // The onCancellation lambda covers a result that arrives after the coroutine
                    // was already cancelled; the value is then dropped and only the log line runs.
                    continuation.resume(soloFwUpdateResult) {
                        Log.i("sendSoloDelegatedToken() Coroutine cancelled")
                    }
                    // Removing the listener after the first result makes the callback one-shot for
                    // this call.
                    device.removeSoloFwUpdateResponseListener()
                }
            },
        )

        // The token is masked in the log, while merchantId and countryCode are logged in plain
        // form.
        Log.d(
            "Transmitting data: delegatedToken = ***, merchantId = $merchantId, countryCode = $countryCode",
        )

        // This handler also runs when withTimeoutOrNull cancels the call. Without it, a reader
        // that never answers would keep this listener attached to the device.
        continuation.invokeOnCancellation {
            device.removeSoloFwUpdateResponseListener()
        }
    }

    private companion object {
        const val SOLO_SEND_DELEGATED_TOKEN_TIMEOUT_MS = 10_000L
    }
}
