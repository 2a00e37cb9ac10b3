@file:JvmName("ApiResponseKt")

package com.fenvevo.base.network.model

/**
 * Maps the data of an [ApiResponse] to a different type of object, if successful.
 * If the [ApiResponse] is an error, the error is passed through.
 */
fun <T, R> ApiResponse<T>.map(transform: (T) -> R): ApiResponse<R> = when (this) {
    is ApiResponse.Success -> ApiResponse.Success(transform(this.data), responseCode)
    is ApiResponse.Error -> ApiResponse.Error(message, cause, responseCode)
}

/**
 * Maps the data of an [ApiResponse] to a different type of object, if successful.
 * If the [ApiResponse] is an error, the error is passed through.
 * If the [transform] function throws an exception, it is caught and returned as an [ApiResponse.Error]
 * with the default response code.
 */
fun <T, R> ApiResponse<T>.mapCatching(transform: (T) -> R): ApiResponse<R> {
    return try {
        // An Error passes through map unchanged, so only an exception thrown by transform reaches
        // the catch.
        map(transform)
    } catch (e: Throwable) {
        // The new Error takes the default code of -1 rather than the response code of the original
        // Success.
        ApiResponse.Error(message = "API response mapping function threw an exception: ${e.message}", cause = e)
    }
}
