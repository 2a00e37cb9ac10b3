package com.fenvevo.core.validatorsformatters.currency

import com.fenvevo.core.validatorsformatters.text.replaceNonBreakingSpaceForSpaceString
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow

object LocalMoneyFormatUtils {

    const val ISO_CODE_BGN = "BGN"

    const val ISO_CODE_BIF = "BIF"

    const val ISO_CODE_CLP = "CLP"

    const val ISO_CODE_CZK = "CZK"

    const val ISO_CODE_DJF = "DJF"

    const val ISO_CODE_DKK = "DKK"

    const val ISO_CODE_EUR = "EUR"

    const val ISO_CODE_GBP = "GBP"

    const val ISO_CODE_GNF = "GNF"

    const val ISO_CODE_HUF = "HUF"

    const val ISO_CODE_JPY = "JPY"

    const val ISO_CODE_KMF = "KMF"

    const val ISO_CODE_KRW = "KRW"

    const val ISO_CODE_MGA = "MGA"

    const val ISO_CODE_PYG = "PYG"

    const val ISO_CODE_RWF = "RWF"

    const val ISO_CODE_UGX = "UGX"

    const val ISO_CODE_USD = "USD"

    const val ISO_CODE_VND = "VND"

    const val ISO_CODE_VUV = "VUV"

    const val ISO_CODE_XAF = "XAF"

    const val ISO_CODE_XOF = "XOF"

    const val ISO_CODE_XPF = "XPF"

    const val ISO_CODE_HRK = "HRK"

    const val ISO_CODE_RON = "RON"

    const val ISO_CODE_NOK = "NOK"

    const val ISO_CODE_SEK = "SEK"

    const val ISO_CODE_PLN = "PLN"

    const val ISO_CODE_BRL = "BRL"

    const val ISO_CODE_ISK = "ISK"

    const val ISO_CODE_COP = "COP"

    private const val NO_DECIMAL_PLACES = 0

    private const val DECIMAL_PLACES = 2

    /**
     * Cache of currency [NumberFormat]s, keyed by ISO currency code.
     */
    val CURRENCY_MAP: ConcurrentHashMap<String, NumberFormat> = ConcurrentHashMap()

    /**
     * Cache of currency [NumberFormat]s with an empty currency symbol, keyed by ISO currency code.
     */
    val CURRENCY_WITHOUT_SYMBOL_MAP: ConcurrentHashMap<String, NumberFormat> = ConcurrentHashMap()

    /**
     * Rounds the given [amount] to the decimal places specified by [currency].
     *
     * @param amount The [BigDecimal] amount to round.
     * @param currency The ISO currency code associated with the [amount].
     */
    @JvmStatic
    fun roundAmount(amount: BigDecimal?, currency: String): BigDecimal =
        roundAmount(amount = amount, decimalPlaces = getDecimalPlaces(currency = currency))

    /**
     * Formats a [BigDecimal] amount with a currency representation.
     *
     * <p>If dual currency is supported for the [businessCountryCode], the formatted amount is returned
     * in both the original currency and the corresponding exchange currency,
     * separated by the given [separator].</p>
     *
     * @param amount The monetary amount to format.
     * @param isoCurrencyCode The ISO currency code of the currency.
     * @param businessCountryCode The business country code.
     * @param separator The separator to be used if the amount should be formatted in dual currency.
     * @return The formatted currency string.
     */
    @JvmStatic
    fun formatAmount(
        amount: BigDecimal?,
        isoCurrencyCode: String,
        businessCountryCode: String? = null,
        separator: String? = null,
    ): String {
        val safeAmount = amount ?: BigDecimal.ZERO
        // Without an explicit separator, the two dual-currency parts are joined by a newline.
        val separatorString = separator ?: "\n"

        // Dual-currency output is decided by the business country, not by the currency code.
        return if (LocalDualCurrencyMoneyUtils.supportsDualCurrency(businessCountryCode = businessCountryCode)) {
            formatAmountWithDualCurrencySupport(
                amount = safeAmount,
                isoCurrencyCode = isoCurrencyCode,
                separator = separatorString,
            )
        } else {
            formatAmount(
                amount = safeAmount,
                isoCurrencyCode = isoCurrencyCode,
            )
        }
    }

    @JvmStatic
    fun convertBigDecimalToMinorUnits(amount: BigDecimal, currencyIsoCode: String): Long {
        // The scale factor follows the currency's minor digits, the same scale that
        // formatLongAmountInCents uses.
        val scaleFactor =
            MathUtils.getFactor(getNumberOfMinorDigits(currencyIsoCode)).toLong()

        // toLong discards any fraction left after scaling. For example, 12.345 EUR scaled by 100
        // gives 1234.5, which becomes 1234.
        return amount.multiply(BigDecimal(scaleFactor)).toLong()
    }

    @JvmStatic
    fun convertMinorUnitToBigDecimal(amount: Long, currencyIsoCode: String): BigDecimal {
        val scaleFactor =
            MathUtils.getFactor(getNumberOfMinorDigits(currencyIsoCode)).toLong()

        // DECIMAL_PLACES is passed for every currency, including those with 0 fraction digits.
        return BigDecimalUtils.divide(BigDecimal(amount), BigDecimal(scaleFactor), DECIMAL_PLACES)
    }

    @JvmStatic
    fun formatAmount(
        amount: BigDecimal?,
        isoCurrencyCode: String,
    ): String = formatAmount(amount = amount?.toDouble() ?: 0.0, isoCurrencyCode = isoCurrencyCode)

    @JvmStatic
    fun formatAmount(
        amount: Double,
        isoCurrencyCode: String,
    ): String {
        val currencyFormatter = getNumberFormat(isoCurrencyCode)
        return formatAmount(amount = amount, isoCurrencyCode = isoCurrencyCode, numberFormat = currencyFormatter)
    }

    @Suppress("ComplexMethod")
    private fun formatAmount(
        amount: Double,
        isoCurrencyCode: String,
        numberFormat: NumberFormat,
    ): String {
        var formattedAmount = numberFormat.format(amount)
        // The colon replacement runs before the CLP comma swap below, so for CLP a colon ends up
        // as a dot.
        if (formattedAmount.contains(":")) {
            formattedAmount = formattedAmount.replace(":", ",")
        }

        // The generic currency sign (U+00A4) or the bare ISO code appears when the formatter has
        // no symbol to show. Only one of them is replaced, and U+00A4 is checked first.
        if (formattedAmount.contains("\u00A4") || formattedAmount.contains(isoCurrencyCode)) {
            val currencySymbol = getFallbackCurrencySymbol(isoCurrencyCode = isoCurrencyCode, amount = amount)

            // Contains the generic currency sign or the ISO code instead of the currency symbol? - replace
            formattedAmount =
                if (formattedAmount.contains("\u00A4")) {
                    formattedAmount.replace("\u00A4", currencySymbol)
                } else {
                    formattedAmount.replace(isoCurrencyCode, currencySymbol)
                }
        }

        formattedAmount =
            if (isoCurrencyCode == ISO_CODE_BRL) {
                formattedAmount.replace("BR$", "R$")
            } else if (isoCurrencyCode == ISO_CODE_CLP) {
                // CLP is formatted with no fraction digits, so a comma here can only be a grouping
                // separator. For example, "$1,234" becomes "$1.234".
                formattedAmount.replace(",", ".")
            } else {
                formattedAmount
            }

        // This runs last so the replacements above work on the formatter's raw output.
        return formattedAmount.replaceNonBreakingSpaceForSpaceString()
    }

    @JvmStatic
    fun formatAmountWithDualCurrencySupport(
        amount: BigDecimal?,
        isoCurrencyCode: String,
        separator: String = "\n",
    ): String {
        val safeAmount = amount ?: BigDecimal.ZERO
        val formattedAmount = formatAmount(safeAmount.toDouble(), isoCurrencyCode)
        val exchangeCurrency = LocalDualCurrencyMoneyUtils.getExchangeCurrency(isoCurrencyCode) ?: return formattedAmount
        val currencyInPrimaryExchange =
            LocalDualCurrencyMoneyUtils.convertAmountByExchangeRate(safeAmount, exchangeCurrency) ?: return formattedAmount
        val formattedExchangeAmount =
            formatAmount(currencyInPrimaryExchange.first.toDouble(), currencyInPrimaryExchange.second)

        return formattedAmount + separator + formattedExchangeAmount
    }

    @JvmStatic
    fun formatAmountWithoutTrailingZeros(amount: BigDecimal, isoCurrencyCode: String): String {
        // Strip trailing zeros. Note: scale of zero in case it is equal to zero.
        val amountWithoutZeros = amount.stripTrailingZeros()
        // stripTrailingZeros can produce a negative scale, for example 1200 becomes 1.2E+3 with
        // scale -2. NumberFormat clamps negative fraction digits to 0, so this prints "1,200".
        var scaleToUse = amountWithoutZeros.scale()
        if (BigDecimalUtils.equals(amountWithoutZeros, BigDecimal.ZERO)) {
            scaleToUse = 0
        }
        // The clone keeps the shared cached formatter unchanged. 12.50 becomes 12.5, which is
        // printed with exactly one fraction digit.
        val numberFormat: NumberFormat = getNumberFormat(isoCurrencyCode).clone() as NumberFormat
        numberFormat.minimumFractionDigits = scaleToUse
        numberFormat.maximumFractionDigits = scaleToUse
        return formatAmount(amountWithoutZeros.toDouble(), isoCurrencyCode, numberFormat)
    }

    /**
     * Formats the given monetary [amount] as a negative value, using the specified ISO 4217 [currency] code.
     *
     * @param amount The amount to format (e.g., 12.34).
     * @param currency The ISO 4217 currency code (e.g., "EUR", "USD").
     * @return The formatted amount prefixed with a minus sign (\u2212) and a space.
     */
    @JvmStatic
    fun formatAsNegativeAmount(amount: Double, currency: String): String {
        // U+2212 is the minus sign character, not an ASCII hyphen, and it is followed by a space.
        // The amount is formatted exactly as passed.
        return "\u2212 ${formatAmount(amount, currency)}"
    }

    /**
     * Formats the given [amount] from cents (Long) to a localized currency string
     * based on the provided ISO 4217 [isoCurrencyCode].
     *
     * This method divides the amount by the appropriate power of 10 depending on the
     * currency's minor unit (e.g., 2 decimal places for USD, 0 for JPY).
     *
     * @param amount The amount in cents (minor currency units).
     * @param isoCurrencyCode The ISO 4217 currency code (e.g., "EUR", "JPY").
     * @param includeCurrencySymbol Whether to include the currency symbol in the output. Defaults to true.
     * @param removeTrailingZeros Whether to drop trailing zeros of the fraction. Defaults to false.
     * @return A localized currency string.
     */
    @JvmStatic
    @Suppress("NestedBlockDepth")
    fun formatLongAmountInCents(
        amount: Long,
        isoCurrencyCode: String,
        includeCurrencySymbol: Boolean = true,
        removeTrailingZeros: Boolean = false,
    ): String {
        val power: Int = getNumberOfMinorDigits(isoCurrencyCode)
        val devider = BigDecimal.valueOf(10.0.pow(power.toDouble()))
        // The divisor is always 1 or 100, so this exact divide always terminates and never throws.
        // For example, 1234 EUR cents divided by 100.0 gives 12.34, and for JPY the divisor is
        // 1.0, so the amount stays whole.
        val dividedAmount: BigDecimal = BigDecimal.valueOf(amount).divide(devider)
        val currencyNumberFormat = getNumberFormat(isoCurrencyCode)
        val numberFormat =
            if (includeCurrencySymbol) {
                currencyNumberFormat
            } else {
                (CURRENCY_WITHOUT_SYMBOL_MAP[isoCurrencyCode] ?: run {
                    val numberFormatWithoutSymbol: DecimalFormat =
                        currencyNumberFormat.clone() as DecimalFormat
                    // DecimalFormat hands out a copy of its symbols, so the edited copy has to be
                    // set back on the clone for the empty symbol to take effect.
                    val symbols: DecimalFormatSymbols = numberFormatWithoutSymbol.decimalFormatSymbols

                    symbols.currencySymbol = ""
                    numberFormatWithoutSymbol.decimalFormatSymbols = symbols
                    // If another thread cached a formatter first, putIfAbsent returns that one, so
                    // a single instance per code is cached and each caller gets a copy of it.
                    CURRENCY_WITHOUT_SYMBOL_MAP.putIfAbsent(isoCurrencyCode, numberFormatWithoutSymbol)
                        ?: numberFormatWithoutSymbol
                }).clone() as NumberFormat
            }

        if (removeTrailingZeros) {
            // Strip trailing zeros. Note: scale of zero in case it is equal to zero.
            val amountWithoutZeros = dividedAmount.stripTrailingZeros()
            var scaleToUse = amountWithoutZeros.scale()
            if (BigDecimalUtils.equals(amountWithoutZeros, BigDecimal.ZERO)) {
                scaleToUse = 0
            }
            // numberFormat is this call's own copy, so its fraction digits can be changed.
            numberFormat.minimumFractionDigits = scaleToUse
            numberFormat.maximumFractionDigits = scaleToUse
            return formatAmount(
                amount = amountWithoutZeros.toDouble(),
                isoCurrencyCode = isoCurrencyCode,
                numberFormat = numberFormat,
            ).trim()
        }
        // trim drops the spacing left where a symbol would sit, which matters when
        // includeCurrencySymbol is false.
        return formatAmount(
            amount = dividedAmount.toDouble(),
            isoCurrencyCode = isoCurrencyCode,
            numberFormat = numberFormat,
        ).trim()
    }

    /**
     * Formats a long amount in cents to a human-readable currency string, with optional dual currency support.
     *
     * When dual currency is supported for the given [businessCountryCode], the amount is first formatted in its
     * original currency, and then formatted again in its exchange currency and appended after the original using
     * the provided [separator]. If dual currency is not supported, only the original currency string is returned.
     *
     * @param amount The amount in cents to format.
     * @param isoCurrencyCode The ISO currency code of the original currency.
     * @param includeCurrencySymbol Whether to include the currency symbol in the output. Defaults to true.
     * @param businessCountryCode The business country code.
     * @param separator The separator to be used if the amount should be formatted in dual currency.
     * @return A string representation of the amount in the given currency format, supporting dual currency if enabled.
     */
    @JvmStatic
    fun formatLongAmountInCentsWithDualCurrencySupport(
        amount: Long,
        isoCurrencyCode: String,
        includeCurrencySymbol: Boolean = true,
        businessCountryCode: String? = null,
        separator: String? = null,
    ): String {
        val formattedIsoCurrency = formatLongAmountInCents(
            amount = amount,
            isoCurrencyCode = isoCurrencyCode,
            includeCurrencySymbol = includeCurrencySymbol,
        )

        return if (LocalDualCurrencyMoneyUtils.supportsDualCurrency(businessCountryCode = businessCountryCode)) {
            val exchangeCurrency = LocalDualCurrencyMoneyUtils.getExchangeCurrency(isoCurrencyCode)
                ?: return formattedIsoCurrency
            // The conversion works on the raw cent amount, and its result is formatted again as
            // cents in the returned currency.
            val currencyInPrimaryExchange = LocalDualCurrencyMoneyUtils.convertAmountByExchangeRateInCents(
                amount,
                exchangeCurrency,
            ) ?: return formattedIsoCurrency
            val formattedExchangeAmount = formatLongAmountInCents(
                amount = currencyInPrimaryExchange.first.toLong(),
                isoCurrencyCode = currencyInPrimaryExchange.second,
                includeCurrencySymbol = includeCurrencySymbol,
            )
            // A newline is the default separator between the original and the exchange amount.
            val separatorToUse = separator ?: "\n"

            formattedIsoCurrency + separatorToUse + formattedExchangeAmount
        } else {
            formattedIsoCurrency
        }
    }

    @JvmStatic
    fun getCurrencySymbol(isoCurrencyCode: String): String {
        // If the formatter has no Currency, the ISO code itself is returned.
        return getNumberFormat(isoCurrencyCode).currency?.symbol ?: isoCurrencyCode
    }

    @JvmStatic
    fun getNumberFormat(isoCurrencyCode: String): NumberFormat {
        // An empty code fails here with IllegalArgumentException before any cache lookup.
        require(isoCurrencyCode.isNotEmpty()) { "Currency code can not be empty" }

        // Formatters are built once per ISO code, so the default locale is read only on first use.
        // Later locale changes do not affect an already cached code.
        return (CURRENCY_MAP[isoCurrencyCode] ?: run {
            val locale = Locale.getDefault()
            // CLP, HUF and COP are fixed to 0 fraction digits and every other code to 2. This
            // overrides whatever the locale or Currency would choose.
            val maximumFractionDigits =
                if (isoCurrencyCode.equals(ISO_CODE_CLP, ignoreCase = true) ||
                    isoCurrencyCode.equals(ISO_CODE_HUF, ignoreCase = true) ||
                    isoCurrencyCode.equals(ISO_CODE_COP, ignoreCase = true)
                ) {
                    NO_DECIMAL_PLACES
                } else {
                    DECIMAL_PLACES
                }
            val numberFormat = NumberFormat.getCurrencyInstance(locale)

            numberFormat.apply {
                minimumFractionDigits = maximumFractionDigits
                this.maximumFractionDigits = maximumFractionDigits
                // Currency.getInstance throws IllegalArgumentException for a code it does not
                // know, and in that case nothing is cached.
                currency = Currency.getInstance(isoCurrencyCode)
            }
            // When two threads race, the first stored formatter wins and both get a copy of it.
            CURRENCY_MAP.putIfAbsent(isoCurrencyCode, numberFormat) ?: numberFormat
        }).clone() as NumberFormat
    }

    @JvmStatic
    fun getNumberOfMinorDigits(isoCurrencyCode: String): Int {
        // Currencies without minor units
        return when (isoCurrencyCode) {
            // These codes are formatted with no minor digits, and every other code divides by 100.
            ISO_CODE_BIF,
            ISO_CODE_CLP,
            ISO_CODE_DJF,
            ISO_CODE_GNF,
            ISO_CODE_ISK,
            ISO_CODE_JPY,
            ISO_CODE_KMF,
            ISO_CODE_KRW,
            ISO_CODE_MGA,
            ISO_CODE_PYG,
            ISO_CODE_RWF,
            ISO_CODE_UGX,
            ISO_CODE_VND,
            ISO_CODE_VUV,
            ISO_CODE_XAF,
            ISO_CODE_XOF,
            ISO_CODE_XPF,
            -> {
                0
            }

            else -> {
                2
            }
        }
    }

    fun formatAsNegativeIntegerAmountInCents(amount: Int, currency: String): String {
        return "\u2212 ${formatIntegerAmountInCents(amount, currency)}"
    }

    fun formatIntegerAmountInCents(amount: Int?, isoCurrencyCode: String): String {
        val ten = 10.0
        val power: Int = getNumberOfMinorDigits(isoCurrencyCode)
        val devider: BigDecimal = BigDecimal.valueOf(ten.pow(power))

        // A null amount is formatted as zero, and the divisor depends on the currency's minor
        // digits.
        return formatAmount(BigDecimal.valueOf(amount?.toLong() ?: 0L).divide(devider).toDouble(), isoCurrencyCode)
    }

    @Suppress("MagicNumber")
    @Deprecated("Use formatLongAmountInCents(amount, isoCurrencyCode, includeCurrencySymbol).")
    fun formatIntegerAmountInCentsDeprecated(amount: Int?, isoCurrencyCode: String): String {
        // Divides by 100 for every currency, unlike formatIntegerAmountInCents. For example, 500
        // becomes 5.
        return formatAmount(BigDecimal.valueOf(amount?.toLong() ?: 0L).divide(BigDecimal.valueOf(100)).toDouble(), isoCurrencyCode)
    }

    @Suppress("MagicNumber")
    @Deprecated("Use formatLongAmountInCents(amount, isoCurrencyCode, includeCurrencySymbol).")
    fun formatLongAmountInCentsDeprecated(amount: Long, isoCurrencyCode: String): String {
        // Divides by 100 for every currency, unlike formatLongAmountInCents.
        return formatAmount(BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(100)).toDouble(), isoCurrencyCode)
    }

    /**
     * Returns the default number of decimal places for a given ISO currency code.
     *
     * @param currency The ISO 4217 currency code.
     * @return The number of decimal places typically used by the currency
     */
    fun getDecimalPlaces(currency: String): Int {
        val numberFormat = getNumberFormat(currency)
        // This returns the cached formatter's fraction digits, so CLP, HUF and COP give 0 and all
        // other codes give 2.
        return numberFormat.minimumFractionDigits
    }

    /**
     * Rounds a [BigDecimal] amount to the specified number of [decimalPlaces].
     *
     * This function performs a HALF_UP rounding strategy (i.e., rounds up if the digit immediately after the desired precision
     * is 5 or more, and down otherwise), which follows standard financial rounding conventions.
     *
     * If the provided [amount] is `null`, the function returns `BigDecimal.ZERO`.
     *
     * @param amount The [BigDecimal] amount to round. May be `null`.
     * @param decimalPlaces The number of decimal places to round to.
     * @return A rounded [BigDecimal], or `BigDecimal.ZERO` if [amount] is `null`.
     */
    fun roundAmount(amount: BigDecimal?, decimalPlaces: Int): BigDecimal {
        // HALF_UP turns 2.345 into 2.35 and -2.345 into -2.35. A null amount returns ZERO with
        // scale 0, not the requested scale.
        return amount?.setScale(decimalPlaces, RoundingMode.HALF_UP) ?: BigDecimal.ZERO
    }

    fun getFallbackCurrencySymbol(
        isoCurrencyCode: String,
        amount: Double,
    ): String {
        @Suppress("CyclomaticComplexMethod")
        return when (isoCurrencyCode) {
            ISO_CODE_USD -> {
                "$"
            }

            ISO_CODE_GBP -> {
                "£"
            }

            ISO_CODE_EUR -> {
                "€"
            }

            ISO_CODE_PLN -> {
                "zł"
            }

            ISO_CODE_HRK -> {
                "kn"
            }

            ISO_CODE_DKK -> {
                "kr."
            }

            ISO_CODE_NOK,
            ISO_CODE_SEK,
            -> {
                "kr"
            }

            ISO_CODE_BRL -> {
                "R$"
            }

            ISO_CODE_CZK -> {
                "Kč"
            }

            ISO_CODE_HUF -> {
                "Ft"
            }

            ISO_CODE_RON -> {
                // Only amounts strictly above 1.0 get "Lei". Exactly 1.0, zero and negative
                // amounts get "Leu".
                if (amount > 1.0) {
                    // Special plural rule for Romanian Lei
                    "Lei"
                } else {
                    "Leu"
                }
            }

            ISO_CODE_BGN -> {
                "лв."
            }

            ISO_CODE_COP -> {
                "$"
            }

            ISO_CODE_CLP -> {
                "$"
            }

            else -> isoCurrencyCode
        }
    }
}
