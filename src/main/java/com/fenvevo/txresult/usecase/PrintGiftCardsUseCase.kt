/*
 * Suspends while the printer helper prints the gift cards of one sale, and returns the helper's
 * result.
 */
package com.fenvevo.txresult.usecase

import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import javax.inject.Inject

class PrintGiftCardsUseCase @Inject constructor(private val printerApi: ReceiptPrintingHelperApi) {
    suspend operator fun invoke(saleId: String) = printerApi.printGiftCards(saleId)
}
