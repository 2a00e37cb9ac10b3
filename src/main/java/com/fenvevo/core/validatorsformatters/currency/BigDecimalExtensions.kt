/*
 * Formats and parses BigDecimal amounts with the default-locale NumberFormat, so the decimal
 * separator follows the device locale. Formatting turns grouping off and fixes the fraction digits
 * to a given count or to the value's own scale. The currency-code overload and the parser turn any
 * exception into null.
 */
package com.fenvevo.core.validatorsformatters.currency

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.max

/**
 * Negative scales, as in 1E+3, count as zero digits.
 */
fun BigDecimal.countFractionalDigits(): Int {
    return max(0, scale())
}

fun BigDecimal.formatAmountDecimal(currencyCode: String): String? {
    return runCatching { formatAmountDecimal(LocalMoneyFormatUtils.getDecimalPlaces(currencyCode)) }.getOrNull()
}

fun BigDecimal.formatAmountDecimal(decimalPlaces: Int? = null): String {
    val numberFormat = NumberFormat.getInstance()
    val minimumFractionDigits = decimalPlaces ?: countFractionalDigits()
    numberFormat.run {
        isGroupingUsed = false
        this.minimumFractionDigits = minimumFractionDigits
        maximumFractionDigits = minimumFractionDigits
    }
    return numberFormat.format(this)
}

fun BigDecimal?.isNullOrZero(): Boolean = this == null || this.signum() == 0

fun BigDecimal?.orZero() = this ?: BigDecimal.ZERO

fun String.parseBigDecimal(): BigDecimal? {
    return runCatching {
        (NumberFormat.getInstance() as DecimalFormat).run {
            isParseBigDecimal = true
            parse(this@parseBigDecimal) as BigDecimal
        }
    }.getOrNull()
}
