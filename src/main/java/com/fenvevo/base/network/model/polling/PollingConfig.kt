/*
 * Bundles polling settings: interval, maximum interval and backoff multiplier, plus nullable
 * limits on attempts and consecutive errors.
 */
package com.fenvevo.base.network.model.polling

data class PollingConfig(
    val intervalMillis: Long = DEFAULT_INITIAL_INTERVAL_MILLIS,
    val maxIntervalMillis: Long = DEFAULT_MAX_INTERVAL_MILLIS,
    val backoffMultiplier: Double = DEFAULT_BACKOFF_MULTIPLIER,
    val maxAttempts: Int? = DEFAULT_MAX_ATTEMPTS,
    val maxConsecutiveErrors: Int? = DEFAULT_MAX_CONSECUTIVE_ERRORS
) {
    companion object {
        /**
         * A shared instance that uses 5 s, 30 s, 1.5, 30 and 3 respectively.
         */
        val default = PollingConfig()

        private const val DEFAULT_INITIAL_INTERVAL_MILLIS = 5_000L
        private const val DEFAULT_MAX_INTERVAL_MILLIS = 30_000L
        private const val DEFAULT_BACKOFF_MULTIPLIER = 1.5
        private const val DEFAULT_MAX_ATTEMPTS = 30
        private const val DEFAULT_MAX_CONSECUTIVE_ERRORS = 3
    }
}
