/*
 * Contract for printing, caching and sharing the current receipt, including refund and
 * failed-transaction variants; printing, caching and sharing suspend, while flag queries, setup,
 * abort, UI detach and tracking are plain calls.
 */
package com.fenvevo.merchant.reader.presenter.receipt

import android.app.Activity
import android.content.Context

/** Printing and sharing of the receipt shown on a ReceiptUI. */
interface ReceiptPresenterPrintingHelperAPI {
    suspend fun autoPrintReceipt(activity: Activity?)

    fun abortPrinting(context: Context)

    /**
     * txCode may be null, like the Activity.
     */
    suspend fun cacheReceiptForTxFailed(activity: Activity?, txCode: String?)

    suspend fun cacheReceipt(activity: Activity?)

    fun detachUI()

    fun isReceiptAutoPrintingEnabled(): Boolean

    fun isReceiptPrintingEnabled(): Boolean

    suspend fun printReceipt(activity: Activity?)

    suspend fun printRefundReceipt(activity: Activity?)

    /**
     * Takes the same two flags as setPrintingInProgress on ReceiptUI.
     */
    fun setPrintingInProgress(isPrintingInProgress: Boolean, isPrintingSuccessful: Boolean)

    fun setupPrinting()

    suspend fun shareReceipt()

    suspend fun shareRefundReceipt()

    fun showReceiptUiForSoloPrinter()

    fun trackManualPrintingEvent()
}
