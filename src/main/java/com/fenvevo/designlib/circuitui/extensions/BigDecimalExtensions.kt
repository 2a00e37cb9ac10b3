/*
 * Null-tolerant decimal helpers. Null operands count as zero, and division works on copies
 * rescaled to ten places with half-up rounding. Loose values convert to BigDecimal, and strings go
 * through a US-locale number format.
 */
package com.fenvevo.designlib.circuitui.extensions

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

private const val DECIMAL_PLACES = 2
private const val OPERATIONS_SCALE = 10
private val ROUNDING_MODE = RoundingMode.HALF_UP

private val NUMBER_FORMAT = NumberFormat.getInstance(Locale.US).apply {
    minimumFractionDigits = DECIMAL_PLACES
    maximumFractionDigits = DECIMAL_PLACES
    isGroupingUsed = true
}

fun BigDecimal?.compareToBigDecimal(value: BigDecimal?): Int {
    return (this ?: BigDecimal.ZERO).compareTo(value ?: BigDecimal.ZERO)
}

/**
 * Both sides become scale 10 first, and divide keeps the dividend's scale, so 1 / 3 gives
 * 0.3333333333. A null or zero divisor throws ArithmeticException.
 */
fun BigDecimal?.divideBigDecimal(value: BigDecimal?): BigDecimal {
    return prepare(this).divide(prepare(value), ROUNDING_MODE)
}

fun BigDecimal?.divideBigDecimal(
    value: BigDecimal?,
    finalScale: Int
): BigDecimal {
    // Rounds the scale-10 quotient again, so 1 / 3 with finalScale 2 gives 0.33.
    return this.divideBigDecimal(value).setScale(finalScale, ROUNDING_MODE)
}

/**
 * compareTo ignores scale, so 1.0 equals 1.00, and null equals zero.
 */
infix fun BigDecimal?.isEquals(value: BigDecimal): Boolean {
    return this.compareToBigDecimal(value) == 0
}

fun BigDecimal.formatAmountDecimal(decimalPlaces: Int): String {
    val nf = NumberFormat.getInstance()
    nf.isGroupingUsed = false
    nf.minimumFractionDigits = decimalPlaces
    nf.maximumFractionDigits = decimalPlaces
    return nf.format(this)
}

private fun prepare(value: BigDecimal?): BigDecimal {
    return (value ?: BigDecimal.ZERO).setScale(OPERATIONS_SCALE, ROUNDING_MODE)
}

fun Any.getBigDecimal(): BigDecimal? {
    return when (this) {
        is BigDecimal -> this
        is Number -> BigDecimal("$this")
        // Strings are parsed in US format, blank ones give null
        is String -> trim { it <= ' ' }
            .takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    // The parse yields a Long or a Double, so "1,234.50" becomes 1234.5. A
                    // ParseException is rethrown as IllegalArgumentException.
                    BigDecimal(NUMBER_FORMAT.parse(it)?.toString() ?: "")
                } catch (e: ParseException) {
                    throw IllegalArgumentException("$this is not a valid decimal value", e)
                }
            }

        else -> null
    }
}
