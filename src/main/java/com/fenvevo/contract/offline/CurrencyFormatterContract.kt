/*
 * Formats a BigDecimal amount as text, with a currency code that may be null.
 */
package com.fenvevo.contract.offline

import java.math.BigDecimal

interface CurrencyFormatterContract {
    fun formatAmount(amount: BigDecimal, currencyCode: String?): String
}
