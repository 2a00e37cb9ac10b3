/*
 * Maps exceptions into ApiResponse errors and classifies errors as network failures. Both paths
 * use the same three types: socket timeout, unknown host and connect failure.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.android.logging.Log
import com.fenvevo.base.network.model.ApiResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal fun <T> handleUnexpectedError(ex: Exception): ApiResponse.Error<T> {
    return run {
        Log.v("handleUnexpectedError() for $ex")

        // These three types get the connection message, and any other exception gets the generic
        // one. The exception is kept as the cause.
        if (ex is SocketTimeoutException ||
            ex is UnknownHostException ||
            ex is ConnectException
        ) {
            ApiResponse.Error("Error connecting with the server", ex)
        } else {
            ApiResponse.Error("Unknown error", ex)
        }
    }
}

/**
 * Helper check if error is a network error
 */
fun <T> ApiResponse.Error<T>.isNetworkError(): Boolean {
    // A missing cause, as for errors built from HTTP responses, counts as not a network error.
    return if (this.cause == null) {
        false
    } else {
        this.cause is SocketTimeoutException ||
            this.cause is UnknownHostException ||
            this.cause is ConnectException
    }
}
