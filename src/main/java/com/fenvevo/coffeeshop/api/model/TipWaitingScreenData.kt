/*
 * Immutable data holder bundling display texts, tip rates, an amount with its currency, and a
 * serializable directive.
 */
package com.fenvevo.coffeeshop.api.model

import java.io.Serializable
import java.math.BigDecimal

data class TipWaitingScreenData(
    val itemCountText: String,
    val totalAmountText: String,
    val tipRates: List<BigDecimal>,
    val amount: BigDecimal,
    val currency: String,
    val directive: Serializable
)
