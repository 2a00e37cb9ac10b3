package com.fenvevo.designlib.circuitui.components

import java.math.BigDecimal

/** Writes an amount of a text field in amount mode as the field shows it, e.g. 12.34 as "€12.34". */
fun interface CurrencyFormatter {
    fun format(amount: BigDecimal): String
}
