package com.fenvevo.merchant.reader

import android.app.Activity
import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.eventbus.integration.di.HiltEventBusModule_Companion_ProvideEventBusFactory
import com.fenvevo.merchant.reader.presenter.receipt.ReceiptPresenterPrintingHelper
import com.fenvevo.merchant.reader.presenter.receipt.ReceiptUI
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent
import com.fenvevo.stubs.ReceiptPrinterStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The receipt screen's presenter printing and sharing through the printing helper. */
@RunWith(RobolectricTestRunner::class)
class ReceiptPresenterTest {
    private val eventBus = EventBusWrapper(HiltEventBusModule_Companion_ProvideEventBusFactory.provideEventBus())
    private val printer = ReceiptPrinterStandIn(eventBus)
    private val shown = mutableListOf<String>()
    private val tracked = mutableListOf<String>()

    private val ui = object : ReceiptUI {
        override fun setPrintingInProgress(isPrintingInProgress: Boolean, isPrintingSuccessful: Boolean) {
            shown += "printing=$isPrintingInProgress ok=$isPrintingSuccessful"
        }
        override fun setPrintingUI(isPrintingEnabled: Boolean) { shown += "printingUI=$isPrintingEnabled" }
        override fun displayShareSheet(receiptFile: File) { shown += "share $receiptFile" }
        override fun setProgressDialog(isShown: Boolean) { shown += "progress=$isShown" }
        override fun showReceiptPDFDownloadError() { shown += "download error" }
    }

    private val analytics = object : Analytics {
        override fun trackEvent(eventName: String, params: Bundle?) { tracked += eventName }
        override fun setUserID(userId: String?) = Unit
        override fun setUserProperty(name: String, value: String?) = Unit
        override fun setSuperProperties(properties: Bundle) = Unit
    }

    /**
     * Receipt mode for a live sale: not history mode, one receipt URL, no refund code or id.
     */
    private val presenter = ReceiptPresenterPrintingHelper(
        ui, analytics, printer, isHistoryReceiptMode = false, transactionReceiptUrls = mapOf("en" to "http://127.0.0.1/r"),
        transactionCode = "TX1", saleId = "sale-1", refundTransactionCode = null, refundId = null,
        isFinalPaymentOrNoFiscalPrinterInstalled = true, coroutinesDispatcherProvider = CoroutinesDispatcherProvider(),
    )

    @Test
    fun `a manual print reaches the printer and the screen shows it start and end`() {
        // The screen's owner ends the progress when the printing helper answers on the bus.
        eventBus.register(object {
            @Subscribe
            fun onPrinted(event: ReceiptPrintingSucceededEvent) = presenter.setPrintingInProgress(false, true)
        })
        // Logs "printingUI=true", the first expected entry.
        presenter.setupPrinting()
        // The activity is only created, not started, before it is passed to printReceipt.
        runBlocking { presenter.printReceipt(Robolectric.buildActivity(Activity::class.java).get()) }

        assertEquals(listOf("TX1"), printer.printed)
        assertEquals(listOf("printingUI=true", "printing=true ok=false", "printing=false ok=true"), shown)
        // The print is tracked as "manual_print".
        assertEquals(listOf("manual_print"), tracked)
    }

    @Test
    fun `a receipt that cannot be downloaded is told on the screen`() {
        runBlocking { presenter.shareReceipt() }

        // The progress dialog opens and closes before the error is shown, in that order.
        assertEquals(listOf("progress=true", "progress=false", "download error"), shown)
    }

    @Test
    fun `after the sale receipt is shared, the refund receipt is shared as its own file`() {
        val downloads = object : ReceiptPrintingHelperApi by printer {
            override suspend fun downloadReceiptAsPdfForTxHistory(transactionCode: String, saleId: String) = Result.success("sale.pdf")
            override suspend fun downloadRefundReceiptAsPdfForTxHistory(saleId: String, transactionCode: String, refundTransactionCode: String, refundId: String) =
                Result.success("refund.pdf")
        }
        // History mode with a refund code and refund id, so both the sale receipt and the refund
        // receipt can be downloaded.
        val presenter = ReceiptPresenterPrintingHelper(
            ui, analytics, downloads, isHistoryReceiptMode = true, transactionReceiptUrls = null,
            transactionCode = "TX1", saleId = "sale-1", refundTransactionCode = "TX2", refundId = "refund-1",
            isFinalPaymentOrNoFiscalPrinterInstalled = true, coroutinesDispatcherProvider = CoroutinesDispatcherProvider(),
        )
        runBlocking {
            presenter.shareReceipt()
            presenter.shareRefundReceipt()
        }

        // Progress entries are filtered out. The sale file is shared first and the refund file
        // second, each on its own.
        assertEquals(listOf("share sale.pdf", "share refund.pdf"), shown.filter { it.startsWith("share") })
    }
}
