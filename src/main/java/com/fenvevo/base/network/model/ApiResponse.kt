package com.fenvevo.base.network.model

/**
 * Represents the result of an API call, which is either a successful response or an error.
 * The [responseCode] is the response code for the call; it defaults to 200 for a [Success]
 * and to -1 for an [Error].
 *
 * @param responseCode the response code given by the API.
 */
sealed class ApiResponse<T>(val responseCode: Int) {

    /**
     * Returns null for an Error, so a caller cannot tell an Error from a Success whose data is
     * null.
     */
    fun dataOrNull() = when (this) {
        is Success -> this.data
        is Error -> null
    }

    class Success<T>(val data: T, responseCode: Int = 200) :
        ApiResponse<T>(responseCode)

    class Error<T>(
        val message: String,
        val cause: Throwable? = null,
        responseCode: Int = -1,
    ) : ApiResponse<T>(responseCode)
}
