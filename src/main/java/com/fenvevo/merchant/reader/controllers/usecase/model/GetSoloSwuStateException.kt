package com.fenvevo.merchant.reader.controllers.usecase.model

import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SwuFailureStatus

/** Why the Solo's software update state could not be read. */
sealed class GetSoloSwuStateException : Throwable() {
    data class EndpointError(val swuFailureStatus: SwuFailureStatus) : GetSoloSwuStateException()
    object EmptyEndpointResult : GetSoloSwuStateException()
    object FailedToGetDeviceInfo : GetSoloSwuStateException()
}
