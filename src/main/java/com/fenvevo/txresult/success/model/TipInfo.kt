/*
 * Carries a transaction's tip amount as a String.
 */
package com.fenvevo.txresult.success.model

internal data class TipInfo(
    val tipAmount: String
)
