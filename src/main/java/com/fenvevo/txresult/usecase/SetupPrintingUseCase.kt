package com.fenvevo.txresult.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.txresult.api.model.TransactionMetaData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Checks if the printing and automatic printing features are configured and enabled
 * and then execute them if necessary.
 * For final payment, printing is available if the printing feature is enabled and configured.
 * For interim payment, printing is available if the printing feature is enabled, configured and
 * no fiscal printer is installed.
 */
class SetupPrintingUseCase @Inject constructor(
    internal val printerApi: ReceiptPrintingHelperApi,
    private val printReceiptUseCase: PrintReceiptUseCase,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    /**
     * Process printing for the given sale
     *
     * @param saleId the sale id.
     * @param transactionMetaData any saved metadata for the transaction.
     * @param isFinalPayment indicates whether the result is a final or an interim payment.
     * @return a flow emitting [SetupPrintState] describing the result of the setup of printing.
     */
    operator fun invoke(
        saleId: String,
        transactionMetaData: TransactionMetaData,
        isFinalPayment: Boolean,
    ): Flow<SetupPrintState> {
        // The flow is cold, so each new collection reruns all printer checks and can trigger
        // automatic printing again. The checks and emissions run on the default dispatcher.
        return flow<SetupPrintState> {
            Log.v("SetupPrintingUseCase invoked")
            // This emits the default state with the button hidden first, so collectors get a state
            // before the printer checks finish.
            emit(SetupPrintState())
            checkPrintingStateAndAutoPrintIfAvailable(
                this,
                transactionMetaData,
                saleId,
                isFinalPayment,
            )
        }.flowOn(coroutinesDispatcherProvider.default)
    }

    private suspend fun checkPrintingStateAndAutoPrintIfAvailable(
        collector: FlowCollector<SetupPrintState>,
        transactionMetaData: TransactionMetaData,
        saleId: String,
        isFinalPayment: Boolean,
    ) {
        val isPrintButtonVisible = when {
            // printing not enabled or configured
            !isPrintingEnabledAndConfigured() -> false
            // final payments can always be printed
            isFinalPayment -> true
            // interim payments can only be printed if there is no fiscal printer available
            else -> !isFiscalPrinterAvailable()
        }
        // The gift card lookup runs only when printing is available; otherwise it stays false.
        val orderHasGiftCards = isPrintButtonVisible && printerApi.orderHasGiftCards(saleId)

        collector.emit(
            SetupPrintState(
                printButtonVisible = isPrintButtonVisible,
                orderHasGiftCards = orderHasGiftCards,
            ),
        )

        // Automatic printing is never attempted when the print button is hidden.
        val isAutoPrintEnabled = isPrintButtonVisible && printerApi.isReceiptAutoPrintingEnabled()

        Log.v(
            "Printing enabled: $isPrintButtonVisible, automatic printing enabled: $isAutoPrintEnabled",
        )

        if (isAutoPrintEnabled) {
            Log.v("Printing receipt automatically")
            printReceiptUseCase(saleId, transactionMetaData, true)
                .collect { printState ->
                    Log.v("Transforming print state $printState")
                    // The button is always visible here, because this branch runs only when
                    // isPrintButtonVisible was true.
                    collector.emit(
                        SetupPrintState(
                            printButtonVisible = true,
                            printState = printState,
                            orderHasGiftCards = orderHasGiftCards,
                        ),
                    )
                    // Gift cards follow the receipt once, when its print has succeeded.
                    if (orderHasGiftCards && !printState.currentlyPrinting && printState.printerError == null) {
                        // Gift card failures are logged and swallowed, so collection of the
                        // receipt print states continues.
                        try {
                            printerApi.printGiftCards(saleId)
                        } catch (e: Throwable) {
                            Log.e("Automatic gift card printing failed", e)
                        }
                    }
                }
        }
    }

    private suspend fun isFiscalPrinterAvailable(): Boolean {
        // From the when above, this is only reached after the same check has passed, so the
        // printer API is queried twice.
        return if (isPrintingEnabledAndConfigured()) {
            printerApi.isFiscalPrinterInstalled()
        } else {
            false
        }
    }

    private fun isPrintingEnabledAndConfigured(): Boolean {
        return printerApi.isPrintingFeatureEnabled() &&
            printerApi.isReceiptPrintingConfigured()
    }

    /**
     * The defaults describe the initial state, with nothing visible and no gift cards.
     */
    data class SetupPrintState(
        val printButtonVisible: Boolean = false,
        val printState: PrintReceiptUseCase.PrintState = PrintReceiptUseCase.PrintState(),
        val orderHasGiftCards: Boolean = false, // For printing of gift cards
    )
}
