/*
 * Converts amounts between paired currencies with fixed, exact BigDecimal rates, for business
 * countries listed as dual-currency. checkAndConvertAmountByExchangeRate finds the primary
 * currency's paired currency and then converts the amount. The converters can also be called
 * directly with a target currency. Every failed lookup is reported through reportError and returns
 * null.
 */
package com.fenvevo.core.validatorsformatters.currency

import com.fenvevo.android.logging.Log
import java.math.BigDecimal
import java.math.RoundingMode

object LocalDualCurrencyMoneyUtils {

    const val SEPARATOR_NEW_LINE = "\n"
    const val SEPARATOR_SLASH = " / "

    const val BGN_TO_EUR_RATE = "0.511292"
    const val EUR_TO_BGN_RATE = "1.95583"

    private const val BG = "BG"

    /**
     * The rates are built from strings so that they are exact decimals.
     */
    private val exchangeRatesByISOCode = setOf(
        DualCurrencyExchangeRate(Pair("BGN", "EUR"), BGN_TO_EUR_RATE.toBigDecimal()),
        DualCurrencyExchangeRate(Pair("EUR", "BGN"), EUR_TO_BGN_RATE.toBigDecimal()),
    )

    private val dualCurrencySupportedCountries = setOf(
        BG,
    )

    val supportedSeparators = setOf(
        SEPARATOR_NEW_LINE,
        SEPARATOR_SLASH,
    )

    @JvmStatic
    fun checkAndConvertAmountByExchangeRate(
        amount: BigDecimal,
        primaryCurrencyIso: String,
        businessCountryCode: String?,
    ): Pair<BigDecimal, String>? {
        // A null, blank or unlisted country is reported and gives null. Example: 100 BGN with
        // country "BG" yields (51.129200, "EUR").
        return if (businessCountryCode?.isNotBlank() == true &&
            supportsDualCurrency(businessCountryCode)
        ) {
            // A primary currency with no pair is reported and gives null.
            getExchangeCurrency(primaryCurrencyIso)?.let { convertAmountByExchangeRate(amount, it) }
        } else {
            reportError("Unsupported country code: $businessCountryCode")
            return null
        }
    }

    @JvmStatic
    fun convertAmountByExchangeRate(
        amount: BigDecimal,
        targetCurrencyIso: String,
    ): Pair<BigDecimal, String>? {
        // The rate is chosen by target currency alone, so the amount is taken to be in that pair's
        // first currency.
        val targetCurrencyValue = exchangeRatesByISOCode.firstOrNull {
            it.exchangePair.second == targetCurrencyIso
        }
        return targetCurrencyValue?.let {
            // The product is not rounded and the scales add, so 2.50 times the six-place rate
            // gives eight decimal places.
            Pair(amount.multiply(it.rate), it.exchangePair.second)
        } ?: run {
            reportError("Unsupported currency ISO: $targetCurrencyIso")
            return null
        }
    }

    /**
     * Takes and returns whole cents.
     */
    @JvmStatic
    fun convertAmountByExchangeRateInCents(
        amount: Long,
        targetCurrencyIso: String,
    ): Pair<Long, String>? {
        val targetCurrencyValue = exchangeRatesByISOCode.firstOrNull {
            it.exchangePair.second == targetCurrencyIso
        }
        return targetCurrencyValue?.let {
            // Exact decimal product rounded half up to whole cents: 10000 BGN cents gives 5112.92,
            // kept as 5113.
            val convertedAmount = it.rate.multiply(BigDecimal.valueOf(amount))
                .setScale(0, RoundingMode.HALF_UP).toLong()
            Pair(convertedAmount, it.exchangePair.second)
        } ?: run {
            reportError("Unsupported currency ISO: $targetCurrencyIso")
            return null
        }
    }

    @JvmStatic
    fun getExchangeCurrency(currentCurrencyIcoCode: String): String? {
        // Maps a source code to its pair's target code, e.g. BGN to EUR.
        return exchangeRatesByISOCode.firstOrNull {
            it.exchangePair.first == currentCurrencyIcoCode
        }?.exchangePair?.second ?: run {
            reportError("Unsupported currency ISO: $currentCurrencyIcoCode")
            return null
        }
    }

    @JvmStatic
    fun supportsDualCurrency(businessCountryCode: String?): Boolean {
        // The match is exact and case-sensitive, and null gives false.
        return dualCurrencySupportedCountries.any { it == businessCountryCode }
    }

    /**
     * Every failure path in this object logs through this one method.
     */
    private fun reportError(message: String) {
        Log.dAndCrashTracker(message)
    }
}
