package com.fenvevo.receipt.stub

import com.fenvevo.receipt.contract.CurrentSaleProvider
import com.fenvevo.receipt.contract.PaymentInfo
import com.fenvevo.receipt.contract.Sale
import javax.inject.Inject
import kotlin.Result

/**
 * No-op provider: there is never a current sale or sale result, and every payment counts as final.
 */
class StubCurrentSaleProvider @Inject constructor() : CurrentSaleProvider {
    override val currentSale: Sale? = null
    override val currentSaleResult: Result<Sale>? = null

    /**
     * Agrees with isFinalPayment below, which always returns true.
     */
    override fun currentSalePaymentsInfo(): PaymentInfo = PaymentInfo.FinalPayment

    override fun isFinalPayment(): Boolean = true
}
