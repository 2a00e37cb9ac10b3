/*
 * Runs receipt printing through PrintReceiptUseCase and SetupPrintingUseCase against a printer
 * built on the same EventBusWrapper the use case gets. Each print collects the whole PrintState
 * flow on an IO thread while the test thread pumps the main looper. Tests then check the emitted
 * states, the list the printer records as printed, and the text PrintFailureReasonMessageMapper
 * builds from a failure reason.
 */
package com.fenvevo.print

import android.Manifest
import android.os.Looper
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.eventbus.integration.di.HiltEventBusModule_Companion_ProvideEventBusFactory
import com.fenvevo.merchant.reader.print.PrintFailureReasonMessageMapper
import com.fenvevo.print.contract.model.FailureReason
import com.fenvevo.stubs.ReceiptPrinterStandIn
import com.fenvevo.txresult.api.model.TransactionMetaData
import com.fenvevo.txresult.usecase.PrintReceiptUseCase
import com.fenvevo.txresult.usecase.PrintReceiptUseCase.PrinterError
import com.fenvevo.txresult.usecase.SetupPrintingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A receipt print job through the printing helper and the event bus, and its failure as the merchant reads it. */
@RunWith(RobolectricTestRunner::class)
class ReceiptPrintFailureTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One bus is shared by the printer and the use case, so the printer's events reach the use
     * case.
     */
    private val eventBus = EventBusWrapper(HiltEventBusModule_Companion_ProvideEventBusFactory.provideEventBus())
    private val printer = ReceiptPrinterStandIn(eventBus)
    private val printReceipt = PrintReceiptUseCase(app, printer, PermissionUtils(), eventBus, CoroutinesDispatcherProvider())
    private val mapper = PrintFailureReasonMessageMapper()

    /** The print states; the events reach their listener on the main thread, so it runs meanwhile. */
    private fun print(): List<PrintReceiptUseCase.PrintState> = collect { printReceipt("sale-1", TransactionMetaData("TX1", emptyMap())) }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> collect(flow: () -> Flow<T>): List<T> {
        var states: List<T>? = null
        GlobalScope.launch(Dispatchers.IO) { states = flow().toList() }
        val end = System.currentTimeMillis() + 5_000
        while (states == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return states!!
    }

    /**
     * Both Bluetooth permissions are needed; without them the use case ends in RequiresPermission.
     */
    private fun grantBluetooth() =
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

    @Test
    fun `a failed print is told with its reason`() {
        grantBluetooth()
        printer.failure = FailureReason.SoloPrinterOffline
        // The last state carries the outcome, and a printer failure arrives as PrintJobFailed
        // holding the printer's reason.
        val last = print().last()
        val error = last.printerError as PrinterError.PrintJobFailed
        // The full message joins the reason's title and its message with a colon.
        assertEquals("Printer not found: The printer is offline.", mapper.getFullMessage(app, error.reason))
    }

    @Test
    fun `printing needs the Bluetooth permission and ends in success`() {
        // Without the permissions nothing reaches the printer.
        assertEquals(PrinterError.RequiresPermission, print().last().printerError)
        assertEquals(emptyList<String>(), printer.printed)

        grantBluetooth()
        // A successful job emits two states: printing, then done.
        assertEquals(listOf(true, false), print().map { it.currentlyPrinting })
        assertEquals(listOf("TX1"), printer.printed)
    }

    @Test
    fun `automatic printing prints the gift cards once, after the receipt, and not after a failed one`() {
        grantBluetooth()
        printer.autoPrint = true
        printer.hasGiftCards = true
        val setupPrinting = SetupPrintingUseCase(printer, printReceipt, CoroutinesDispatcherProvider())
        // With autoPrint and gift cards, a final payment prints the receipt and then the sale's
        // gift cards.
        collect { setupPrinting("sale-1", TransactionMetaData("TX1", emptyMap()), isFinalPayment = true) }
        assertEquals(listOf("TX1", "gift cards of sale-1"), printer.printed)
        printer.failure = FailureReason.SoloPrinterOffline
        // When the receipt fails, no gift cards follow, so the printed list stays as it was.
        collect { setupPrinting("sale-1", TransactionMetaData("TX2", emptyMap()), isFinalPayment = true) }
        assertEquals(listOf("TX1", "gift cards of sale-1"), printer.printed)
    }

    @Test
    fun `reasons without a title are told by their message alone`() {
        // PaperEmpty has no title, so its full message is the message alone.
        assertEquals("The printer is out of paper.", mapper.getFullMessage(app, FailureReason.PaperEmpty))
        assertEquals(null, mapper.getTitleForFailureReason(FailureReason.BluetoothDisabled))
    }
}
