/*
 * Declares the printing operations callers use: caching receipt images, downloading PDF receipts,
 * cash drawer control, gift card printing, receipt printing, printer settings and fiscal printer
 * checks. Download methods report failure inside a Result<String> rather than through the return
 * type alone. Suspend members must be called from a coroutine. ReceiptPrintingHelperStub is one
 * implementation; it logs and returns false, nothing or a failed Result for every member.
 */
package com.fenvevo.print.contract

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface ReceiptPrintingHelperApi {
    // Cache
    fun clearCache()

    suspend fun cacheReceiptImageForTxFailed(
        context: Context,
        transactionCode: String,
    )

    suspend fun cacheReceiptImageForTxHistory(
        context: Context,
        transactionCode: String,
        saleId: String,
        refundIdentifier: String,
    )

    suspend fun cacheReceiptImageForTxSuccess(
        context: Context,
        receiptUrls: Map<String, String>,
    )

    // Download PDF receipt
    suspend fun downloadReceiptAsPdfForTxHistory(
        transactionCode: String,
        saleId: String,
    ): Result<String>

    suspend fun downloadReceiptAsPdfForTxSuccess(
        transactionCode: String,
        receiptUrls: Map<String, String>,
    ): Result<String>

    suspend fun downloadRefundReceiptAsPdfForTxHistory(
        saleId: String,
        transactionCode: String,
        refundTransactionCode: String,
        refundId: String,
    ): Result<String>

    // Cash drawer

    fun isCashDrawerEnabled(): Boolean

    /**
     * The nullable element lets an implementation emit an unknown state. The stub's emptyFlow
     * emits nothing, so a collector calling first() on it throws NoSuchElementException.
     */
    fun isCashDrawerSupported(): Flow<Boolean?>

    fun openCashDrawer(context: Context)

    // Print gift cards

    suspend fun orderHasGiftCards(saleId: String): Boolean

    suspend fun printGiftCards(saleId: String)

    // Print receipt

    suspend fun printReceiptForTxHistory(
        context: Context,
        transactionCode: String,
        saleId: String,
    )

    suspend fun printReceiptForTxSuccess(
        context: Context,
        receiptUrls: Map<String, String>,
        transactionCode: String,
        isAutomaticPrinting: Boolean,
    )

    /**
     * The override in ReceiptPrintingHelperStub names the third parameter differently.
     * Named-argument calls therefore depend on whether they go through this interface or the
     * concrete type.
     */
    suspend fun printRefundReceipt(
        saleId: String,
        transactionCode: String,
        refundIdentifier: String,
    )

    // Printer settings

    fun isPrintingEnabled(): Boolean

    fun isReceiptPrintingConfigured(): Boolean

    fun isPrintingFeatureEnabled(): Boolean

    fun isReceiptAutoPrintingEnabled(): Boolean

    // Fiscal

    suspend fun isFiscalPrinterInstalled(): Boolean
    suspend fun shouldShowFiscalPrinterNotConnectedDialog(): Boolean
}
