/*
 * Polling outcomes: Data wraps a Result, Complete a plain value, Error a PollingError usable for
 * any T.
 */
package com.fenvevo.base.network.model.polling

sealed class PollingResult<out T> {
    data class Data<T>(
        val data: Result<T>
    ) : PollingResult<T>()

    data class Complete<T>(
        val data: T
    ) : PollingResult<T>()

    data class Error(
        val error: PollingError
    ) : PollingResult<Nothing>()
}
