/*
 * Polling failure reasons, usable as Throwables: two singleton cases with fixed messages and
 * Generic carrying any message, possibly null.
 */
package com.fenvevo.base.network.model.polling

sealed class PollingError : Throwable() {
    data object MaxAttemptsReached : PollingError() {
        override val message: String = "Max attempts reached"
    }

    data object MaxConsecutiveErrorsReached : PollingError() {
        override val message: String = "Max consecutive errors reached"
    }

    data class Generic(override val message: String?) : PollingError()
}
