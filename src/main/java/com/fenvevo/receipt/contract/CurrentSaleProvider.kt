package com.fenvevo.receipt.contract

/**
 * Interface for providing information about the current sale in the app.
 */
interface CurrentSaleProvider {

    /**
     * Result form of the current sale, so callers can inspect a failure instead of catching it.
     */
    val currentSaleResult: Result<Sale>

    val currentSale: Sale?

    fun currentSalePaymentsInfo(): PaymentInfo

    val isFinalPayment: Boolean
}
