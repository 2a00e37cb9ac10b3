/*
 * Screen contract for the printing state, a share sheet for a receipt file, a progress dialog and
 * a PDF download error.
 */
package com.fenvevo.merchant.reader.presenter.receipt

import java.io.File

/** The receipt screen as ReceiptPresenterPrintingHelper drives it. */
interface ReceiptUI {
    fun setPrintingInProgress(isPrintingInProgress: Boolean, isPrintingSuccessful: Boolean)

    fun setPrintingUI(isPrintingEnabled: Boolean)

    fun displayShareSheet(receiptFile: File)

    fun setProgressDialog(isShown: Boolean)

    fun showReceiptPDFDownloadError()
}
