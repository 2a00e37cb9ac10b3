/*
 * Cash details for a result: a fixed CFT marker, or cash-paid and cash-back amounts as strings.
 */
package com.fenvevo.txresult.success.model

internal sealed interface CashInfo {
    data object CFTCashInfo : CashInfo

    data class CashPaymentInfo(
        val cashPaid: String,
        val cashBack: String
    ) : CashInfo
}
