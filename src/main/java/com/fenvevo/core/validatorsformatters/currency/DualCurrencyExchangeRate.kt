/*
 * Rate that multiplies an amount in the pair's first currency into its second.
 */
package com.fenvevo.core.validatorsformatters.currency

import java.math.BigDecimal

data class DualCurrencyExchangeRate(
    val exchangePair: Pair<String, String>,
    val rate: BigDecimal,
)
