package com.fenvevo.identity.auth.implementation.sso.data.network.extensions

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * This method will handle an unexpected exception coming back from API call.
 * <br>
 * Depending on the Exception type, we will return a user-friendly message.
 */
internal fun <T : Any> handleUnexpectedError(ex: Exception): ApiResponse.Error<T> {
    Log.v("handleUnexpectedError() for $ex")
    // Timeouts, unresolved hosts and refused connections all get one connectivity message. Every
    // other exception gets the generic message.
    val errorMessage = when (ex) {
        is SocketTimeoutException, is UnknownHostException, is ConnectException -> {
            "Error connecting with the server"
        }
        else -> "Unknown error"
    }
    return ApiResponse.Error(errorMessage)
}
