/*
 * Runs one receipt print job as a cold Flow of PrintState on the default dispatcher. Collecting it
 * first emits a printing state, then checks Bluetooth permission and ends with a
 * RequiresPermission error if it is missing. Otherwise it starts listening on the event bus for a
 * print result, triggers the printer API, and emits one final state built from the first result
 * event, or a timeout error if none arrives.
 */
package com.fenvevo.txresult.usecase

import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.event.ReceiptImageDownloadFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent
import com.fenvevo.print.contract.model.FailureReason
import com.fenvevo.txresult.api.model.TransactionMetaData
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PrintReceiptUseCase @Inject constructor(
    private val applicationContext: Context,
    private val printerApi: ReceiptPrintingHelperApi,
    private val permissionUtils: PermissionUtils,
    private val eventBusWrapper: EventBusWrapper,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    /**
     * currentlyPrinting is true only in the first emission; the final state leaves it false and
     * carries either an error or null for success.
     */
    data class PrintState(
        val currentlyPrinting: Boolean = false,
        val printerError: PrinterError? = null,
    )

    sealed class PrinterError {
        class PrintJobFailed(val reason: FailureReason) : PrinterError() {

            /**
             * Equality depends only on reason, so two PrintJobFailed values with the same reason
             * compare equal, like the singleton cases do.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other?.javaClass != PrintJobFailed::class.java) return false

                other as PrintJobFailed

                return reason == other.reason
            }

            override fun hashCode(): Int {
                return reason.hashCode()
            }
        }

        object ReceiptDownloadFailed : PrinterError()

        object PrintingTimedOut : PrinterError()

        object InsufficientTransactionData : PrinterError()

        object RequiresPermission : PrinterError()
    }

    /**
     * Each collection emits two states: the printing state, then either the permission error or
     * the print result.
     */
    operator fun invoke(
        saleId: String,
        transactionMetaData: TransactionMetaData,
        isAutomaticPrinting: Boolean = false,
    ): Flow<PrintState> = flow {
        Log.v("PrintReceiptUseCase invoked")
        emit(
            PrintState(
                currentlyPrinting = true,
            ),
        )
        // Returning here ends the flow right after the permission error, so no print job is
        // started and no event listener is registered.
        if (shouldRequestBluetoothPermission()) return@flow
        printingWithRegularPrinter(
            transactionMetaData,
            isAutomaticPrinting,
        )
    }.flowOn(coroutinesDispatcherProvider.default)

    private suspend fun FlowCollector<PrintState>.printingWithRegularPrinter(
        transactionMetaData: TransactionMetaData,
        isAutomaticPrinting: Boolean,
    ) = coroutineScope {
        Log.v("Printing with regular printer $transactionMetaData")
        // Start listening for the result before the print job is triggered so no event is missed
        val printResult = async(start = CoroutineStart.UNDISPATCHED) {
            awaitPrintingResult()
        }
        // The print call runs in its own child coroutine, so the result can be awaited while the
        // call is still running.
        launch {
            printerApi.printReceiptForTxSuccess(
                applicationContext,
                transactionMetaData.transactionReceiptUrls,
                transactionMetaData.transactionCode,
                isAutomaticPrinting,
            )
        }
        emit(printResult.await())
    }

    /**
     * Suspends until the first of the three event types arrives or RESULT_TIMEOUT_MILLIS passes; a
     * null result means the wait timed out.
     */
    private suspend fun awaitPrintingResult(): PrintState {
        val result = eventBusWrapper.waitForOneOffEventsWithTimeout(
            RESULT_TIMEOUT_MILLIS,
            arrayOf(
                ReceiptPrintingSucceededEvent::class.java,
                ReceiptPrintingFailedEvent::class.java,
                ReceiptImageDownloadFailedEvent::class.java,
            ),
        )
        Log.v("Printing result received: $result")
        return when (result) {
            is ReceiptPrintingSucceededEvent -> PrintState(printerError = null)
            is ReceiptPrintingFailedEvent -> PrintState(
                printerError = PrinterError.PrintJobFailed(
                    Objects.requireNonNull(
                        result.reason,
                    ),
                ),
            )

            is ReceiptImageDownloadFailedEvent -> PrintState(printerError = PrinterError.ReceiptDownloadFailed)
            // No event arrived before the timeout
            null -> PrintState(printerError = PrinterError.PrintingTimedOut)
            else -> PrintState(printerError = PrinterError.PrintJobFailed(FailureReason.Unknown))
        }
    }

    /**
     * Declared on FlowCollector so it can emit the error state itself; returning true tells the
     * caller to stop.
     */
    private suspend fun FlowCollector<PrintState>.shouldRequestBluetoothPermission(): Boolean {
        return if (permissionUtils.hasBluetoothPermissions(applicationContext)) {
            false
        } else {
            Log.v("Bluetooth permission not granted for printing!")
            emit(
                PrintState(
                    printerError = PrinterError.RequiresPermission,
                ),
            )
            true
        }
    }

    companion object {
        /**
         * The wait lasts 10,000 ms, so a print with no result event after 10 seconds ends as
         * PrintingTimedOut.
         */
        private const val RESULT_TIMEOUT_MILLIS: Long = 10_000
    }
}
