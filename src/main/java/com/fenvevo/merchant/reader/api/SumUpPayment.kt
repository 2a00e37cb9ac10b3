/*
 * Holds one checkout request, which SumUpAPI.checkout turns into intent extras: the total as its
 * plain string and the currency as its enum name. The payment's constructor is private and the
 * builder's is internal, so outside this module a payment is made only through builder(). The
 * builder gathers values in mutable fields, and build() copies them into the read-only payment.
 */
package com.fenvevo.merchant.reader.api

import java.math.BigDecimal

/** A checkout request for SumUpAPI.checkout. */
class SumUpPayment private constructor(
    val total: BigDecimal,
    val currency: Currency,
    val foreignTransactionId: String?,
    val title: String?,
    val skipSuccessScreen: Boolean,
    val skipFailedScreen: Boolean,
    /** Result polling while the payment outcome is unknown: interval, overall limit, on/off. */
    val retryIntervalMillis: Long,
    val retryTimeoutMillis: Long,
    val retryEnabled: Boolean,
) {
    /**
     * Only these currencies can be chosen; checkout sends the chosen one by its name, for example
     * "EUR".
     */
    enum class Currency {
        EUR, GBP, USD, CHF, PLN, CZK, HUF, SEK, DKK, NOK, BGN, RON, BRL, CLP, COP, AUD
    }

    class Builder internal constructor() {
        private var total: BigDecimal? = null
        private var currency: Currency? = null
        private var foreignTransactionId: String? = null
        private var title: String? = null
        /**
         * Unless they are set, both result screens are shown, and retry is off with a zero
         * interval and timeout; checkout still sends all three as extras.
         */
        private var skipSuccessScreen = false
        private var skipFailedScreen = false
        private var retryIntervalMillis = 0L
        private var retryTimeoutMillis = 0L
        private var retryEnabled = false

        fun total(total: BigDecimal): Builder = apply { this.total = total }
        fun currency(currency: Currency): Builder = apply { this.currency = currency }
        fun foreignTransactionId(id: String): Builder = apply { foreignTransactionId = id }
        fun title(title: String): Builder = apply { this.title = title }
        /**
         * The two skip flags can only be switched on; no call here switches them back off.
         */
        fun skipSuccessScreen(): Builder = apply { skipSuccessScreen = true }
        fun skipFailedScreen(): Builder = apply { skipFailedScreen = true }

        /**
         * Sets all three retry values together, exactly as given, with no range check.
         */
        fun configureRetryPolicy(intervalMillis: Long, timeoutMillis: Long, enabled: Boolean): Builder = apply {
            retryIntervalMillis = intervalMillis
            retryTimeoutMillis = timeoutMillis
            retryEnabled = enabled
        }

        /**
         * Throws IllegalArgumentException if total or currency was never set; for example,
         * builder().total(BigDecimal("10.50")).build() fails with "currency is required". Id and
         * title may stay null.
         */
        fun build(): SumUpPayment {
            return SumUpPayment(
                requireNotNull(total) { "total is required" }, requireNotNull(currency) { "currency is required" }, foreignTransactionId, title,
                skipSuccessScreen, skipFailedScreen, retryIntervalMillis, retryTimeoutMillis, retryEnabled,
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
