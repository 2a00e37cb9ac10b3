package com.fenvevo.core.validatorsformatters.text

import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Also true for the locale's grouping separator, so either symbol counts as a decimal separator.
 */
fun Char.isDecimalSeparator(locale: Locale = Locale.getDefault()): Boolean =
    // remove duplicates. e.g. if both decimal separator and grouping separator are the same symbol (' ', '.')
    arrayOf(
        DecimalFormatSymbols(locale).decimalSeparator,
        DecimalFormatSymbols(locale).monetaryDecimalSeparator,
        DecimalFormatSymbols(locale).groupingSeparator
    ).toSet().contains(this)
