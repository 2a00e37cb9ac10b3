package com.fenvevo.txresult.usecase

import android.content.Context
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.txresult.success.model.CashInfo
import javax.inject.Inject

/**
 * Opens the cash drawer after a cash payment, when the merchant has one enabled.
 */
internal class OpenDrawerIfNeededUseCase @Inject constructor(
    private val context: Context,
    private val printerApi: ReceiptPrintingHelperApi,
) {
    operator fun invoke(cashInfo: CashInfo?) {
        if (cashInfo is CashInfo.CashPaymentInfo && printerApi.isCashDrawerEnabled()) {
            printerApi.openCashDrawer(context)
        }
    }
}
