/*
 * Asks the reader for device info using a fixed tag string and turns the transfer-endpoint part of
 * the reply into a Result of SoloSwuEndpointStatus. A reply with endpoint info yields that info
 * together with the battery level, and a reply with no endpoint info yields an EndpointError
 * carrying the mapped failure status. Any other endpoint result, and any failed lookup, becomes a
 * fixed failure exception.
 */
package com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.controllers.usecase.model.GetSoloSwuStateException
import com.fenvevo.merchant.reader.controllers.usecase.model.SoloSwuEndpointStatus
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SwuEndpointInfo
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SwuFailureStatus
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.TransferEndpointResult
import javax.inject.Inject

class GetSoloFwUpdateStateUseCase @Inject constructor(
    private val getDeviceInfoUseCase: GetDeviceInfoUseCase,
) {

    suspend operator fun invoke(): Result<SoloSwuEndpointStatus> {
        Log.v("GetSoloFwUpdateStateUseCase invoked()")

        // Device info tags requested from the reader
        val deviceInfoResult = getDeviceInfoUseCase("C1C2C3C4C5C6C7C8C9CACBCCCDCECFD0DF1FDF20E0")

        // The fold builds a new Result for both outcomes, so the lookup's own exception is only
        // logged and the caller only ever sees FailedToGetDeviceInfo for it.
        return deviceInfoResult.fold(
            onSuccess = { deviceInfo ->
                when (val endpointResult = deviceInfo.transferEndpointResult) {
                    is TransferEndpointResult.TransferEndpointInfo -> {
                        // The raw endpoint value is converted with SwuEndpointInfo.fromValue, and
                        // battery level is taken from the same device-info reply.
                        Result.success(
                            SoloSwuEndpointStatus(
                                endpointInfo = SwuEndpointInfo.fromValue(endpointResult.endpointInfo),
                                batteryLevel = deviceInfo.batteryLevel,
                            ),
                        )
                    }

                    is TransferEndpointResult.NoEndpointInfo -> {
                        // The reader's raw status code is converted with
                        // SwuFailureStatus.fromValue, so callers get the typed failure reason
                        // instead of the raw value.
                        Result.failure(
                            GetSoloSwuStateException.EndpointError(
                                swuFailureStatus = SwuFailureStatus.fromValue(endpointResult.status),
                            ),
                        )
                    }

                    else -> Result.failure(GetSoloSwuStateException.EmptyEndpointResult)
                }
            },
            onFailure = {
                Log.e("Failed to get device info: $it")
                Result.failure(GetSoloSwuStateException.FailedToGetDeviceInfo)
            },
        )
    }

    private companion object {
        const val TAG_E0 = "E0"
    }
}
