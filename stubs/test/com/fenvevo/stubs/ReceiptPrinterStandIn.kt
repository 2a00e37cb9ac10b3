package com.fenvevo.stubs

import android.content.Context
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.event.ReceiptPrintingFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent
import com.fenvevo.print.contract.model.FailureReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Test stand-in for a receipt printer behind the printing helper (not a real device): it is set
 * up and enabled, prints a receipt by recording its transaction code in [printed] (an order's gift
 * cards, which it has while [hasGiftCards], as "gift cards of" the sale), and answers each
 * job on the event bus as the helper does, with ReceiptPrintingSucceededEvent or, while [failure] is
 * set, ReceiptPrintingFailedEvent(failure).
 */
class ReceiptPrinterStandIn(private val eventBus: EventBusWrapper) : ReceiptPrintingHelperApi {
    var failure: FailureReason? = null
    var autoPrint = false
    var hasGiftCards = false
    val printed = mutableListOf<String>()

    override suspend fun printReceiptForTxSuccess(
        context: Context,
        receiptUrls: Map<String, String>,
        transactionCode: String,
        isAutomaticPrinting: Boolean,
    ) {
        val reason = failure
        if (reason == null) {
            printed += transactionCode
            eventBus.postEvent(ReceiptPrintingSucceededEvent())
        } else {
            eventBus.postEvent(ReceiptPrintingFailedEvent(reason))
        }
    }

    override fun isPrintingEnabled() = true
    override fun isReceiptPrintingConfigured() = true
    override fun isPrintingFeatureEnabled() = true
    override fun isReceiptAutoPrintingEnabled() = autoPrint
    override suspend fun isFiscalPrinterInstalled() = false
    override suspend fun shouldShowFiscalPrinterNotConnectedDialog() = false
    override suspend fun orderHasGiftCards(saleId: String) = hasGiftCards
    override suspend fun printGiftCards(saleId: String) {
        printed += "gift cards of $saleId"
    }
    override fun isCashDrawerEnabled() = false
    override fun isCashDrawerSupported(): Flow<Boolean?> = flowOf(false)
    override fun openCashDrawer(context: Context) = Unit
    override fun clearCache() = Unit
    override suspend fun cacheReceiptImageForTxFailed(context: Context, transactionCode: String) = Unit
    override suspend fun cacheReceiptImageForTxHistory(context: Context, transactionCode: String, saleId: String, refundIdentifier: String) = Unit
    override suspend fun cacheReceiptImageForTxSuccess(context: Context, receiptUrls: Map<String, String>) = Unit
    override suspend fun downloadReceiptAsPdfForTxHistory(transactionCode: String, saleId: String) = Result.failure<String>(UnsupportedOperationException())
    override suspend fun downloadReceiptAsPdfForTxSuccess(transactionCode: String, receiptUrls: Map<String, String>) = Result.failure<String>(UnsupportedOperationException())
    override suspend fun downloadRefundReceiptAsPdfForTxHistory(saleId: String, transactionCode: String, refundTransactionCode: String, refundId: String) =
        Result.failure<String>(UnsupportedOperationException())
    override suspend fun printReceiptForTxHistory(context: Context, transactionCode: String, saleId: String) = Unit
    override suspend fun printRefundReceipt(saleId: String, transactionCode: String, refundIdentifier: String) = Unit
}
