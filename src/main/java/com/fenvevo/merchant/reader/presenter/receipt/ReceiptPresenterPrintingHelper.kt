/*
 * Coordinates receipt printing, receipt image caching and PDF sharing for one transaction, handing
 * the work to ReceiptPrintingHelperApi and mirroring progress on an optional ReceiptUI. The
 * isHistoryReceiptMode flag picks between calls for a past transaction and calls for one that just
 * succeeded. UI updates from suspend methods are switched onto the main dispatcher. The print
 * methods set the shared isPrintingInProgress flag, which decides whether abortPrinting may clear
 * the cache. The share methods keep each downloaded PDF and reuse it on later calls.
 */
package com.fenvevo.merchant.reader.presenter.receipt

import android.app.Activity
import android.content.Context
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.util.trackEvent
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.merchant.reader.print.analytics.ManualPrintAnalyticsEvent
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Nullable identifiers and URL maps are never rejected: each call passes "" or an empty map in
 * place of null.
 */
class ReceiptPresenterPrintingHelper(
    private var receiptUI: ReceiptUI?,
    private val analytics: Analytics,
    private val receiptPrintingHelperApi: ReceiptPrintingHelperApi,
    private val isHistoryReceiptMode: Boolean,
    private val transactionReceiptUrls: Map<String, String>?,
    private val transactionCode: String?,
    private val saleId: String?,
    private val refundTransactionCode: String?,
    private val refundId: String?,
    private val isFinalPaymentOrNoFiscalPrinterInstalled: Boolean,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : ReceiptPresenterPrintingHelperAPI {

    /**
     * Only setPrintingInProgress writes this. The print methods set it to true, and nothing in
     * this class resets it to false.
     */
    private var isPrintingInProgress: Boolean = false
    /**
     * Set by the first successful PDF download in shareReceipt and never cleared here.
     * Later shareReceipt calls reuse this file without downloading again.
     */
    private var receiptFile: File? = null
    /**
     * Set by the first successful PDF download in shareRefundReceipt and never cleared here.
     */
    private var refundReceiptFile: File? = null

    override suspend fun autoPrintReceipt(activity: Activity?) {
        Log.v("autoPrintReceipt() called with: activity = [$activity]")
        // When auto printing is on, the receipt is printed. When it is off, the receipt image is
        // only cached.
        if (isReceiptAutoPrintingEnabled()) {
            withContext(coroutinesDispatcherProvider.main) {
                setPrintingInProgress(isPrintingInProgress = true, isPrintingSuccessful = false)
            }
            // A null activity makes the method return at this argument, so the print API is not
            // called.
            receiptPrintingHelperApi.printReceiptForTxSuccess(
                context = activity ?: return,
                receiptUrls = transactionReceiptUrls ?: emptyMap(),
                transactionCode = transactionCode ?: "",
                isAutomaticPrinting = true
            )
        } else {
            Log.d("Caching receipt image as printing is enabled...")
            // Auto printing is off, so the receipt image is cached instead of printed.
            cacheReceipt(activity)
        }
    }

    override fun abortPrinting(context: Context) {
        Log.v("abortPrinting() called")
        // The cache is cleared only while no print is flagged, so a running print keeps its cached
        // image.
        if (!isPrintingInProgress) {
            receiptPrintingHelperApi.clearCache()
        }
    }


    /**
     * A null activity skips caching entirely, and a null txCode becomes "".
     */
    override suspend fun cacheReceiptForTxFailed(activity: Activity?, txCode: String?) {
        Log.d("Caching receipt image for failed transaction")
        receiptPrintingHelperApi.cacheReceiptImageForTxFailed(
            context = activity ?: return,
            transactionCode = txCode ?: ""
        )
    }

    override suspend fun cacheReceipt(activity: Activity?) {
        Log.d("Caching receipt image")
        // In history mode refundId wins over refundTransactionCode. For example, refundId null and
        // refundTransactionCode "R1" give "R1", and both null give "".
        if (isHistoryReceiptMode) {
            receiptPrintingHelperApi.cacheReceiptImageForTxHistory(
                context = activity ?: return,
                transactionCode = transactionCode ?: "",
                saleId = saleId ?: "",
                refundIdentifier = refundId ?: refundTransactionCode ?: ""
            )
        } else {
            receiptPrintingHelperApi.cacheReceiptImageForTxSuccess(
                activity ?: return,
                transactionReceiptUrls ?: emptyMap()
            )
        }
    }

    override fun detachUI() {
        // After this, every receiptUI?. call in the class does nothing, but fields such as
        // isPrintingInProgress and the cached files keep updating.
        this.receiptUI = null
    }

    override fun isReceiptAutoPrintingEnabled(): Boolean {
        return receiptPrintingHelperApi.isReceiptAutoPrintingEnabled()
    }

    override fun isReceiptPrintingEnabled(): Boolean {
        // Outside history mode, receipt data exists only when URLs were supplied. With null URLs
        // the result is false however the printer is configured.
        val shouldReceiptDataBeAvailable = isHistoryReceiptMode || transactionReceiptUrls != null
        return shouldReceiptDataBeAvailable && receiptPrintingHelperApi.isPrintingFeatureEnabled()
                && receiptPrintingHelperApi.isReceiptPrintingConfigured()
                && (isFinalPaymentOrNoFiscalPrinterInstalled)
    }

    override suspend fun printReceipt(activity: Activity?) {
        Log.v("printReceipt() called with: activity = [$activity]")
        // The UI is switched to its printing state before the analytics event and the print call.
        withContext(coroutinesDispatcherProvider.main) {
            setPrintingInProgress(isPrintingInProgress = true, isPrintingSuccessful = false)
        }
        trackManualPrintingEvent()

        if (!isHistoryReceiptMode) {
            // Same call as autoPrintReceipt but with isAutomaticPrinting false, which marks this
            // print as one the user started.
            receiptPrintingHelperApi.printReceiptForTxSuccess(
                context = activity ?: return,
                receiptUrls = transactionReceiptUrls ?: emptyMap(),
                transactionCode = transactionCode ?: "",
                isAutomaticPrinting = false
            )
        } else {
            receiptPrintingHelperApi.printReceiptForTxHistory(
                context = activity ?: return,
                transactionCode = transactionCode ?: "",
                saleId = saleId ?: "",
            )
        }
    }

    override suspend fun printRefundReceipt(activity: Activity?) {
        Log.v("printRefund() called with: activity = [$activity]")
        withContext(coroutinesDispatcherProvider.main) {
            setPrintingInProgress(isPrintingInProgress = true, isPrintingSuccessful = false)
        }
        trackManualPrintingEvent()

        // The activity is used only for logging here. The refund print call needs no context and
        // gets the refund identifier with refundId taking priority.
        receiptPrintingHelperApi.printRefundReceipt(
            saleId = saleId ?: "",
            transactionCode = transactionCode ?: "",
            refundIdentifier = refundId ?: refundTransactionCode ?: "",
        )
    }

    override fun setPrintingInProgress(isPrintingInProgress: Boolean, isPrintingSuccessful: Boolean) {
        Log.v("setPrintingInProgress() called with: isPrintingInProgress = [ $isPrintingInProgress ]")
        // The field is set before the UI is touched, so abortPrinting sees the new value even
        // after detachUI.
        this.isPrintingInProgress = isPrintingInProgress
        receiptUI?.setPrintingInProgress(isPrintingInProgress, isPrintingSuccessful)
    }

    override fun setupPrinting() {
        Log.v("setupPrinting() called")
        // This shows or hides the printing controls, using the data, feature, configuration and
        // fiscal checks from isReceiptPrintingEnabled.
        if (isReceiptPrintingEnabled()) {
            Log.d("Receipt printing enabled and possible")
            receiptUI?.setPrintingUI(true)
        } else {
            Log.d("Receipt printing not configured")
            receiptUI?.setPrintingUI(false)
        }
    }

    override suspend fun shareReceipt() {
        Log.v("shareReceipt() called")
        // Reuse an already downloaded receipt instead of fetching it again
        receiptFile?.let {
            withContext(coroutinesDispatcherProvider.main) {
                receiptUI?.displayShareSheet(it)
            }
            return
        }
        withContext(coroutinesDispatcherProvider.main) {
            receiptUI?.setProgressDialog(true)
        }
        // History mode downloads by transaction code and sale id. Otherwise the receipt URLs
        // supply the PDF.
        val receiptPDFResult = if (isHistoryReceiptMode) {
            receiptPrintingHelperApi.downloadReceiptAsPdfForTxHistory(transactionCode ?: "", saleId ?: "")
        } else {
            receiptPrintingHelperApi.downloadReceiptAsPdfForTxSuccess(
                transactionCode ?: "",
                transactionReceiptUrls ?: emptyMap()
            )
        }
        // The successful value is turned into a File and cached only on success, so a failed
        // download is tried again on the next call.
        receiptPDFResult.map(::File).onSuccess {
            receiptFile = it
            withContext(coroutinesDispatcherProvider.main) {
                receiptUI?.setProgressDialog(false)
                receiptUI?.displayShareSheet(it)
            }
        }
        // Only one of the two handlers fires for a given result. On failure the dialog is hidden,
        // an error is shown and nothing is cached.
        receiptPDFResult.onFailure {
            withContext(coroutinesDispatcherProvider.main) {
                receiptUI?.setProgressDialog(false)
                receiptUI?.showReceiptPDFDownloadError()
                Log.e("Error while downloading the receipt: $it")
            }
        }
    }

    override suspend fun shareRefundReceipt() {
        Log.v("shareRefundReceipt() called")
        // Reuse an already downloaded refund receipt instead of fetching it again
        refundReceiptFile?.let {
            withContext(coroutinesDispatcherProvider.main) {
                receiptUI?.displayShareSheet(it)
            }
            return
        }
        withContext(coroutinesDispatcherProvider.main) {
            receiptUI?.setProgressDialog(true)
        }

        // Unlike printing, the download receives refundTransactionCode and refundId separately
        // instead of one combined identifier.
        val receiptPDFResult = receiptPrintingHelperApi.downloadRefundReceiptAsPdfForTxHistory(
            saleId = saleId ?: "",
            transactionCode = transactionCode ?: "",
            refundTransactionCode = refundTransactionCode ?: "",
            refundId = refundId ?: "",
        )
        // This is kept in refundReceiptFile, apart from receiptFile, so the sale and refund PDFs
        // never replace each other.
        receiptPDFResult.map(::File).onSuccess {
            refundReceiptFile = it
            withContext(coroutinesDispatcherProvider.main) {
                receiptUI?.setProgressDialog(false)
                receiptUI?.displayShareSheet(it)
            }
        }
        receiptPDFResult.onFailure {
            withContext(coroutinesDispatcherProvider.main) {
                receiptUI?.setProgressDialog(false)
                receiptUI?.showReceiptPDFDownloadError()
                Log.e("Error while downloading the receipt: $it")
            }
        }
    }

    override fun showReceiptUiForSoloPrinter() {
        Log.v("showReceiptUiForSoloPrinter() called")
        // This turns the printing UI on directly, without the checks that setupPrinting runs.
        receiptUI?.setPrintingUI(true)
    }

    override fun trackManualPrintingEvent() {
        // Only printReceipt and printRefundReceipt call this, so automatic prints are not counted
        // as manual ones.
        analytics.trackEvent(ManualPrintAnalyticsEvent)
    }
}
