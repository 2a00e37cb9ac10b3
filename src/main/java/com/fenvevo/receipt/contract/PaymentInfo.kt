package com.fenvevo.receipt.contract

/**
 * Where the current payment stands within its sale.
 */
sealed interface PaymentInfo {
    data object FinalPayment : PaymentInfo
}
