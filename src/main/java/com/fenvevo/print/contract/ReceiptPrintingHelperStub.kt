/*
 * Implements every ReceiptPrintingHelperApi member as a no-op that logs a debug line and returns a
 * fixed value. That value is Unit, false, an empty flow, or a failed Result holding
 * NotImplementedError. All members route through stub, so each call writes the same message, which
 * does not say which member was called.
 */
package com.fenvevo.print.contract

import android.content.Context
import com.fenvevo.android.logging.Log
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class ReceiptPrintingHelperStub @Inject constructor() : ReceiptPrintingHelperApi {
    /**
     * Logs, then returns its argument unchanged; for example stub(false) yields false and
     * stub(emptyFlow()) yields that flow.
     */
    private fun <T> stub(returnedValue: T): T {
        Log.d("Called ReceiptPrintingHelperStub")
        return returnedValue
    }

    private fun stubFalse(): Boolean = stub(false)

    /**
     * Discards stub's Unit result so the Unit-returning overrides can be written as single
     * expressions.
     */
    private fun stubWithoutReturn() {
        stub(Unit)
    }

    override fun clearCache() = stubWithoutReturn()
    override suspend fun cacheReceiptImageForTxFailed(context: Context, transactionCode: String) = stubWithoutReturn()
    override suspend fun cacheReceiptImageForTxHistory(
        context: Context,
        transactionCode: String,
        saleId: String,
        refundIdentifier: String,
    ) = stubWithoutReturn()
    override suspend fun cacheReceiptImageForTxSuccess(context: Context, receiptUrls: Map<String, String>) =
        stubWithoutReturn()
    /**
     * NotImplementedError is an Error, not an Exception; a caller using getOrThrow gets it
     * rethrown, and catch (e: Exception) will not catch it.
     */
    override suspend fun downloadReceiptAsPdfForTxHistory(transactionCode: String, saleId: String): Result<String> =
        stub(Result.failure(NotImplementedError()))

    override suspend fun downloadReceiptAsPdfForTxSuccess(
        transactionCode: String,
        receiptUrls: Map<String, String>,
    ): Result<String> = stub(Result.failure(NotImplementedError()))

    override suspend fun downloadRefundReceiptAsPdfForTxHistory(
        saleId: String,
        transactionCode: String,
        refundTransactionCode: String,
        refundId: String,
    ): Result<String> = stub(Result.failure(NotImplementedError()))

    override fun isCashDrawerEnabled(): Boolean = stubFalse()
    /**
     * emptyFlow completes immediately without emitting, so collectors see neither true, false nor
     * null.
     */
    override fun isCashDrawerSupported(): Flow<Boolean?> = stub(emptyFlow())
    override fun openCashDrawer(context: Context) = stubWithoutReturn()
    override suspend fun orderHasGiftCards(saleId: String): Boolean = stubFalse()
    override suspend fun printGiftCards(saleId: String) = stubWithoutReturn()
    override suspend fun printReceiptForTxHistory(context: Context, transactionCode: String, saleId: String) =
        stubWithoutReturn()

    override suspend fun printReceiptForTxSuccess(
        context: Context,
        receiptUrls: Map<String, String>,
        transactionCode: String,
        isAutomaticPrinting: Boolean,
    ) = stubWithoutReturn()

    /**
     * This parameter is named refundTransactionCode where the interface says refundIdentifier.
     * Named calls made on the stub type must use this name.
     */
    override suspend fun printRefundReceipt(saleId: String, transactionCode: String, refundTransactionCode: String) =
        stubWithoutReturn()

    override fun isPrintingEnabled(): Boolean = stubFalse()
    override fun isReceiptPrintingConfigured(): Boolean = stubFalse()
    override fun isPrintingFeatureEnabled(): Boolean = stubFalse()
    override fun isReceiptAutoPrintingEnabled(): Boolean = stubFalse()
    override suspend fun isFiscalPrinterInstalled(): Boolean = stubFalse()
    /**
     * Like the other checks this reports false, so the stub never reports a fiscal printer as
     * installed or disconnected.
     */
    override suspend fun shouldShowFiscalPrinterNotConnectedDialog(): Boolean = stubFalse()
}
