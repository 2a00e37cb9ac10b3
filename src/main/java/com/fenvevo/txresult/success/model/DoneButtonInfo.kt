/*
 * Done-button settings: an optional timed progress in seconds, and whether this payment ends the
 * sale.
 */
package com.fenvevo.txresult.success.model

data class DoneButtonInfo(
    val progressEnabled: Boolean = false,
    val progressSeconds: Int = 0,
    val isLastPaymentInSale: Boolean = true
)
