package com.fenvevo.receipt.stub

import com.fenvevo.receipt.contract.CurrentSaleProvider
import com.fenvevo.receipt.contract.PaymentInfo
import com.fenvevo.receipt.contract.Sale
import javax.inject.Inject
import kotlin.Result

/**
 * No-op provider: there is never a current sale (its result is a failure), and every payment counts as final.
 */
class StubCurrentSaleProvider @Inject constructor() : CurrentSaleProvider {
    override val currentSale: Sale? = null
    override val currentSaleResult: Result<Sale> = Result.failure(IllegalStateException("No current sale"))

    /**
     * Agrees with isFinalPayment below, which always returns true.
     */
    override fun currentSalePaymentsInfo(): PaymentInfo = PaymentInfo.FinalPayment

    override val isFinalPayment: Boolean = true
}
