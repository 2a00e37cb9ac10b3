/*
 * Wraps a result as Success with data or Error with a message, and dataOrNull turns an Error into
 * null.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network.model

sealed class ApiResponse<T> {
    class Success<T>(val data: T) : ApiResponse<T>()
    class Error<T>(val message: String) : ApiResponse<T>()

    fun dataOrNull(): T? {
        return when (this) {
            is Success -> data
            is Error -> null
        }
    }
}
