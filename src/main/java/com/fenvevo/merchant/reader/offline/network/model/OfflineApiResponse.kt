/*
 * Represents an offline API outcome as either Success with data or Error with a message and an
 * optional cause. Both carry a response code, and the helpers extract or transform the data.
 */
package com.fenvevo.merchant.reader.offline.network.model

sealed class OfflineApiResponse<out T>(
    val responseCode: Int,
) {
    class Success<out T>(val data: T, responseCode: Int = 200) : OfflineApiResponse<T>(
        responseCode = responseCode
    )

    class Error<out T>(
        val message: String,
        val cause: Throwable? = null,
        responseCode: Int = -1,
    ) : OfflineApiResponse<T>(
        responseCode = responseCode,
    )

    fun dataOrNull(): T? = when (this) {
        is Success<T> -> data
        is Error<T> -> null
    }
}

/**
 * An Error is rebuilt for the new type with the same message, cause and code. Only a Success runs
 * transform.
 */
fun <T, R> OfflineApiResponse<T>.map(transform: (T) -> R): OfflineApiResponse<R> {
    return when (this) {
        is OfflineApiResponse.Error<T> -> OfflineApiResponse.Error(
            message = this.message,
            cause = this.cause,
            responseCode = this.responseCode,
        )
        is OfflineApiResponse.Success<T> -> OfflineApiResponse.Success(
            responseCode = this.responseCode,
            data = transform(this.data),
        )
    }
}

@Suppress("TooGenericExceptionCaught")
fun <T, R> OfflineApiResponse<T>.mapCatching(
    transform: (T) -> R,
): OfflineApiResponse<R> {
    // If transform throws, the result is an Error that keeps the throwable as its cause but gets
    // the default code of -1.
    return try {
        map(transform = transform)
    } catch (throwable: Throwable) {
        OfflineApiResponse.Error(
            message = "API response mapping function threw an exception: ${throwable.message}",
            cause = throwable,
        )
    }
}
