package com.fenvevo.merchant.reader.controllers.usecase.model

/** Why the reader's device info could not be read. */
sealed class GetDeviceInfoFailureException : Throwable() {
    object CardReaderNotReady : GetDeviceInfoFailureException()
    object TimeoutError : GetDeviceInfoFailureException()
    object ReaderNotAvailable : GetDeviceInfoFailureException()
    object EmptyResult : GetDeviceInfoFailureException()
    object CardReaderError : GetDeviceInfoFailureException()
}
