/*
 * Drives the screen shown after a successful payment: it turns the screen data into UI state, runs
 * an auto-dismiss countdown, handles automatic and manual receipt and gift card printing, and
 * sends navigation events to the transaction result API. updateScreenData must run first, because
 * it stores the screen data that the printing methods read and it starts the countdown. Results
 * reach the UI through the uiState StateFlow and through one-off events on a channel. The active
 * countdown lives in countDownJob, and every print, QR code, send receipt and stop action cancels
 * it so the screen is not dismissed during those flows. Successful printing and the send receipt
 * action both set isPrintingSuccessful, which the fiscalization journal call reports later.
 */
package com.fenvevo.txresult.success

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.util.ResourceProvider
import com.fenvevo.coffeeshop.api.CoffeeshopApi
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import com.fenvevo.core.validatorsformatters.currency.BigDecimalUtils
import com.fenvevo.core.validatorsformatters.currency.LocalMoneyFormatUtils
import com.fenvevo.fiscalizationeventjournal.contract.LogNoOriginalReceiptPrintedEventUseCase
import com.fenvevo.loyalty.usecase.GetLoyaltySchemeUseCase
import com.fenvevo.loyalty.usecase.GetLoyaltySignUpUrlUseCase
import com.fenvevo.loyalty.usecase.IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.print.contract.model.FailureReason
import com.fenvevo.receipt.contract.CurrentSaleProvider
import com.fenvevo.receipt.contract.ReceiptQrCodeAvailableUseCase
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent
import com.fenvevo.txresult.api.model.AdditionalTransactionDetails
import com.fenvevo.txresult.api.model.CashAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.CashCftAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.success.model.ButtonLayout
import com.fenvevo.txresult.success.model.CashInfo
import com.fenvevo.txresult.success.model.DoneButtonInfo
import com.fenvevo.txresult.success.model.LoyaltyInfo
import com.fenvevo.txresult.success.model.TipInfo
import com.fenvevo.txresult.success.model.TransactionSuccessNotification
import com.fenvevo.txresult.success.model.TransactionSuccessUiEvent
import com.fenvevo.txresult.success.model.TransactionSuccessUiState
import com.fenvevo.txresult.usecase.GetSuccessScreenTimeoutMillisUseCase
import com.fenvevo.txresult.usecase.OpenDrawerIfNeededUseCase
import com.fenvevo.txresult.usecase.PrintGiftCardsUseCase
import com.fenvevo.txresult.usecase.PrintReceiptUseCase
import com.fenvevo.txresult.usecase.SetupPrintingUseCase
import java.math.BigDecimal
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class TransactionSuccessViewModel(
    private val txResultApi: TxResultApi,
    private val setupPrintingUseCase: SetupPrintingUseCase,
    private val printReceiptUseCase: PrintReceiptUseCase,
    private val printGiftCardsUseCase: PrintGiftCardsUseCase,
    private val failureReasonStringMapper: FailureReasonStringMapper,
    private val getSuccessScreenTimeoutMillisUseCase: GetSuccessScreenTimeoutMillisUseCase,
    private val receiptQrCodeAvailableUseCase: ReceiptQrCodeAvailableUseCase,
    private val logNoOriginalReceiptPrintedEventUseCase: LogNoOriginalReceiptPrintedEventUseCase,
    private val userDetailsProvider: UserDetailsProvider,
    private val currentSaleProvider: CurrentSaleProvider,
    private val resourceProvider: ResourceProvider,
    private val isLoyaltyOnCheckoutSuccessScreenEnabledUseCase: IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase,
    private val getLoyaltySchemeUseCase: GetLoyaltySchemeUseCase,
    private val getLoyaltySignUpUrlUseCase: GetLoyaltySignUpUrlUseCase,
    private val coffeeshopApi: Optional<CoffeeshopApi>,
    private val openDrawerIfNeededUseCase: OpenDrawerIfNeededUseCase,
) : ViewModel() {
    /**
     * Holds the single running countdown coroutine. Every caller cancels it before replacing it or
     * setting it to null, so at most one ticker updates progressSeconds at a time.
     */
    private var countDownJob: Job? = null

    /**
     * Set to true when a print finishes without error or the send receipt screen is opened. It is
     * never set back to false, and it is passed to logNoOriginalReceiptPrintedEventUseCase.
     */
    private var isPrintingSuccessful = false
    /**
     * Assigned only in updateScreenData. printReceipt, handlePrintingSetup and the currency
     * lookups in asCashInfo and asTipInfo read it without checking, so they throw if they run
     * before that assignment. handleFiscalizationEventJournal checks isInitialized first.
     */
    private lateinit var transactionSuccessScreenData: TransactionSuccessScreenData

    private val _uiState = MutableStateFlow(TransactionSuccessUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Starts as true, and cancelAutoPrinting sets it to false. handlePrintingSetup collects it and
     * runs the setup only for a true value. Because a StateFlow drops repeated equal values,
     * setting false twice emits only once.
     */
    private val _shouldAutoPrintFlow = MutableStateFlow(true)

    /**
     * Uses the default rendezvous capacity, so send suspends until a collector of events receives
     * the event. With receiveAsFlow, each event goes to only one collector.
     */
    private val _eventChannel = Channel<TransactionSuccessUiEvent>()
    val events = _eventChannel.receiveAsFlow()

    // Emits the elapsed seconds of the screen timeout, then null once it has run out.
    private val tickerFlow: Flow<Int?> = flow {
        // The milliseconds value is truncated to whole seconds. For example, 5500 ms gives 5 ticks
        // (1 to 5, one second apart) followed by null. Any value under 1000 ms gives an empty
        // range, so null is emitted at once and the screen is dismissed immediately.
        val timeoutDuration =
            getSuccessScreenTimeoutMillisUseCase().toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.SECONDS).toInt()
        for (i in 1..timeoutDuration) {
            emit(i)
            // Each tick waits COUNTDOWN_INTERVAL_MILLIS, so the emitted numbers count real seconds
            // to match the seconds conversion above.
            delay(COUNTDOWN_INTERVAL_MILLIS)
        }
        emit(null)
    }

    private fun startScreenTimeout() {
        // Cancels any earlier countdown before launching a new one, so repeated calls restart the
        // count from 1 instead of running two tickers.
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch {
            tickerFlow.collect { second ->
                if (second == null) {
                    // The ticker has run out, so the screen dismisses itself as if the user had
                    // pressed done.
                    dismiss()
                } else {
                    // Writes only the elapsed second into the done button. If doneButtonInfo is
                    // null, it stays null and nothing is shown.
                    updateUiState {
                        copy(
                            doneButtonInfo = uiState.value.doneButtonInfo?.copy(
                                progressSeconds = second,
                            ),
                        )
                    }
                }
            }
        }
    }

    private fun updateUiState(
        reducer: TransactionSuccessUiState.() -> TransactionSuccessUiState,
    ) {
        // MutableStateFlow.update applies the reducer atomically and retries if the value changed
        // meanwhile, so a reducer may run more than once and must not have side effects.
        _uiState.update(reducer)
    }

    private suspend fun updateUiStateForPrinterError(printerError: PrintReceiptUseCase.PrinterError) {
        // Stopping the countdown keeps the screen open while the user reads the error or grants a
        // permission.
        countDownJob?.cancel()
        countDownJob = null

        // Clears any earlier notification first, so an error branch that sets none leaves nothing
        // from an older error. This applies to the permission branch and to a PrintJobFailed with
        // no title.
        updateUiState {
            copy(
                transactionSuccessNotification = null,
            )
        }

        when (printerError) {
            PrintReceiptUseCase.PrinterError.RequiresPermission -> {
                // Asks the UI for Bluetooth permission instead of showing a notification. This
                // suspends until the event is collected.
                _eventChannel.send(TransactionSuccessUiEvent.RequestBluetoothPermissionEvent)
            }
            PrintReceiptUseCase.PrinterError.InsufficientTransactionData -> {
                updateUiState {
                    copy(
                        transactionSuccessNotification = TransactionSuccessNotification(
                            R.string.sumup_receipt_alert_title_print,
                            R.string.sumup_txresult_print_missing_transaction_data_message,
                        ),
                        doneButtonInfo = uiState.value.doneButtonInfo?.copy(progressEnabled = false),
                    )
                }
            }
            PrintReceiptUseCase.PrinterError.PrintingTimedOut -> {
                updateUiState {
                    copy(
                        transactionSuccessNotification = TransactionSuccessNotification(
                            R.string.sumup_receipt_alert_title_print,
                            R.string.sumup_txresult_print_timed_out_message,
                        ),
                        doneButtonInfo = uiState.value.doneButtonInfo?.copy(progressEnabled = false),
                    )
                }
            }
            PrintReceiptUseCase.PrinterError.ReceiptDownloadFailed -> {
                updateUiState {
                    copy(
                        transactionSuccessNotification = TransactionSuccessNotification(
                            R.string.sumup_receipt_alert_title_print,
                            R.string.sumup_txresult_print_receipt_download_failed_message,
                        ),
                        doneButtonInfo = uiState.value.doneButtonInfo?.copy(progressEnabled = false),
                    )
                }
            }
            is PrintReceiptUseCase.PrinterError.PrintJobFailed -> {
                // A null title means no notification is shown, but the countdown is still stopped
                // and progress disabled below.
                val title = failureReasonStringMapper.getTitleForFailureReason(printerError.reason)
                val message = failureReasonStringMapper.getMessageForFailureReason(printerError.reason)
                updateUiState {
                    copy(
                        transactionSuccessNotification = title?.let { TransactionSuccessNotification(it, message) },
                        doneButtonInfo = uiState.value.doneButtonInfo?.copy(progressEnabled = false),
                    )
                }
            }
        }
    }

    fun cancelAutoPrinting() {
        // Stops later setup runs from handlePrintingSetup. It does not cancel a setup collection
        // that is already in progress.
        _shouldAutoPrintFlow.value = false
    }

    /**
     * Resets the optional coffeeshop transaction, if that API is bound, before telling the host
     * the screen was dismissed. The final-payment flag is passed along. The method returns the
     * launched Job.
     */
    fun dismiss() = viewModelScope.launch {
        coffeeshopApi.getOrNull()?.resetTransaction()
        txResultApi.sendEvent(
            TxResultScreenEvent.TxSuccessScreenDismissedEvent(currentSaleProvider.isFinalPayment),
        )
    }

    /**
     * Reads the full timeout in milliseconds for the progress maximum, while the ticker counts
     * whole seconds. For example, 5500 ms gives a maximum of 5500 but ticks only up to 5.
     */
    fun getMaxProgressMillis(): Int = getSuccessScreenTimeoutMillisUseCase().toInt()

    fun handleFiscalizationEventJournal() {
        viewModelScope.launch {
            // Guarded so this can run before updateScreenData without touching the uninitialized
            // lateinit property.
            val transactionCode = if (::transactionSuccessScreenData.isInitialized) {
                transactionSuccessScreenData.transactionMetaData.transactionCode
            } else {
                null
            }
            // Logs nothing when there is no transaction code: the return@launch in the argument
            // list leaves the coroutine before the use case is invoked.
            logNoOriginalReceiptPrintedEventUseCase.invoke(
                isPrintingSuccessful,
                currentSaleProvider.currentSale?.identifier,
                transactionCode ?: return@launch,
            )
        }
    }

    /**
     * Must be called after updateScreenData, because the setup reads the transaction metadata.
     * Each true value from the auto-print flag starts a setup collection, and a missing sale
     * passes an empty identifier.
     */
    fun handlePrintingSetup() = viewModelScope.launch {
        _shouldAutoPrintFlow.collect { shouldPrint ->
            if (shouldPrint) {
                setupPrintingUseCase(
                    currentSaleProvider.currentSale?.identifier ?: "",
                    transactionSuccessScreenData.transactionMetaData,
                    currentSaleProvider.isFinalPayment,
                ).collect { state ->
                    // The print states of an automatic print: printing, then success or an error.
                    val printState = state.printState
                    // Read before the update below, so this is true only on the transition from
                    // printing to not printing. For example, if the state held printingInProgress
                    // = true and the new state has currentlyPrinting = false, printed becomes
                    // true. A first state that is not printing gives false.
                    val printed = uiState.value.printingInProgress && !printState.currentlyPrinting
                    updateUiState {
                        copy(
                            showPrintButton = state.printButtonVisible,
                            showPrintGiftCardButton = state.orderHasGiftCards,
                            printingInProgress = printState.currentlyPrinting,
                        )
                    }
                    // Errors take precedence: a state that carries an error never counts as a
                    // successful print, even if printing has just stopped.
                    if (printState.printerError != null) {
                        updateUiStateForPrinterError(printState.printerError)
                    } else if (printed) {
                        // A finished automatic print counts as success for the journal and closes
                        // the screen.
                        isPrintingSuccessful = true
                        dismiss()
                    }
                }
            }
        }
    }

    fun notificationDismissed() {
        // Clears only the notification. It does not restart the countdown that an error stopped.
        updateUiState { copy(transactionSuccessNotification = null) }
    }

    override fun onCleared() {
        // viewModelScope is cancelled when the ViewModel is cleared, so the reset is launched in a
        // separate main-thread scope that is not tied to this ViewModel.
        MainScope().launch {
            coffeeshopApi.getOrNull()?.resetTransaction()
        }
        super.onCleared()

        // Drops the reference so the cleared ViewModel holds no job.
        countDownJob?.cancel()
        countDownJob = null
    }

    fun openQrCodeScreen() = viewModelScope.launch {
        // Stops the countdown so the screen is not dismissed while the QR code flow is open.
        countDownJob?.cancel()
        countDownJob = null
        // Falls back to an empty sale UID when there is no current sale. The title is resolved
        // from resources at the time of sending.
        txResultApi.sendEvent(
            TxResultScreenEvent.TxSuccessScreenQrCodeEvent(
                currentMerchantCode = userDetailsProvider.merchantCode,
                currentSaleUid = currentSaleProvider.currentSale?.identifier.orEmpty(),
                title = resourceProvider.getString(R.string.sumup_mobile_payments_qr_scan),
            ),
        )
    }

    fun openSendReceiptScreen() = viewModelScope.launch {
        // Resets the coffeeshop transaction and stops the countdown before handing off to the send
        // receipt flow.
        coffeeshopApi.getOrNull()?.resetTransaction()
        countDownJob?.cancel()
        countDownJob = null

        // Sending a receipt is treated like a successful print for the journal call.
        isPrintingSuccessful = true

        txResultApi.sendEvent(TxResultScreenEvent.TxSuccessScreenSendReceiptEvent)
    }

    /**
     * Prints the gift cards of the current sale.
     */
    fun printGiftCards() = viewModelScope.launch {
        // Stops the countdown so the screen stays open during printing and any error that follows.
        countDownJob?.cancel()
        countDownJob = null

        // A missing sale passes an empty identifier to the gift card print.
        val identifier = currentSaleProvider.currentSale?.identifier.orEmpty()

        // Shown as printing for the whole call. The flag is cleared on both the failure path and
        // the success path.
        updateUiState { copy(printingInProgress = true) }

        try {
            // Any failure, whatever its cause, is shown as a print job failure with an unknown
            // reason.
            printGiftCardsUseCase(identifier)
        } catch (_: Throwable) {
            updateUiState { copy(printingInProgress = false) }
            updateUiStateForPrinterError(
                PrintReceiptUseCase.PrinterError.PrintJobFailed(FailureReason.Unknown),
            )

            // Returning here skips the printingInProgress reset below, which was already done above.
            return@launch
        }

        // Reached only when printing did not throw. Unlike printReceipt, a successful gift card
        // print does not dismiss the screen.
        updateUiState { copy(printingInProgress = false) }
    }

    fun printReceipt() = viewModelScope.launch {
        // Stops the countdown for a manual print, so the screen closes only through the success
        // branch or the user.
        countDownJob?.cancel()
        countDownJob = null

        // Requires updateScreenData to have run, because it reads the stored metadata. A missing
        // sale passes an empty identifier.
        printReceiptUseCase(
            currentSaleProvider.currentSale?.identifier ?: "",
            transactionSuccessScreenData.transactionMetaData,
        ).collect { printState ->
            updateUiState { copy(printingInProgress = printState.currentlyPrinting) }
            when {
                // Each state with an error updates the notification. Collection continues, so
                // later states are still handled.
                printState.printerError != null -> updateUiStateForPrinterError(printState.printerError)
                // The last state: printing ended without an error.
                !printState.currentlyPrinting -> {
                    // Any state that is not printing and has no error counts as success, even if
                    // it is the first state emitted.
                    isPrintingSuccessful = true
                    dismiss()
                }
            }
        }
    }

    fun stopProgressCountdown() {
        // Used when the user interacts with the screen: the countdown ends and the progress
        // display is turned off and reset to zero.
        countDownJob?.cancel()
        countDownJob = null

        // If there is no done button info yet, a default DoneButtonInfo is used, so after this
        // call the value is never null.
        updateUiState {
            copy(
                doneButtonInfo = uiState.value.doneButtonInfo?.copy(
                    progressEnabled = false,
                    progressSeconds = 0,
                ) ?: DoneButtonInfo(),
            )
        }
    }

    fun updateScreenData(
        transactionSuccessScreenData: TransactionSuccessScreenData?,
    ) {
        // A null argument leaves the UI state, the stored data and the countdown unchanged.
        if (transactionSuccessScreenData == null) {
            Log.w("No transaction success screen data provided!")
            return
        }

        // Must be stored before asCashInfo and asTipInfo run, because both read the currency from
        // this property.
        this.transactionSuccessScreenData = transactionSuccessScreenData

        val amount = LocalMoneyFormatUtils.formatAmount(
            transactionSuccessScreenData.totalAmount,
            transactionSuccessScreenData.currency,
        )

        // Worked out once and used both for opening the drawer and for the UI state, so both see
        // the same result. A null result is also passed to the drawer use case.
        val cashInfo = asCashInfo(transactionSuccessScreenData.additionalTransactionDetails)

        // Called every time screen data arrives, before the UI state is updated.
        openDrawerIfNeededUseCase(cashInfo)

        // Rebuilds every screen field from the new data. The progress flag follows
        // useScreenTimeout, and the loyalty lookups run on each call.
        updateUiState {
            copy(
                totalAmount = amount,
                isAmountNegative = transactionSuccessScreenData.totalAmount.signum() == -1,
                tipInfo = asTipInfo(transactionSuccessScreenData.additionalTransactionDetails),
                cashInfo = cashInfo,
                showQrCodeButton = receiptQrCodeAvailableUseCase(),
                doneButtonInfo = DoneButtonInfo(
                    progressEnabled = transactionSuccessScreenData.useScreenTimeout,
                    isLastPaymentInSale = currentSaleProvider.isFinalPayment,
                ),
                buttonLayout = getButtonLayoutForUiState(),
                loyaltyInfo = getLoyaltyInfoForUiState(),
            )
        }

        // The countdown runs only when the screen data asks for a timeout. Otherwise the done
        // button shows no progress.
        if (transactionSuccessScreenData.useScreenTimeout) {
            startScreenTimeout()
        }
    }

    private fun asCashInfo(transactionDetails: AdditionalTransactionDetails): CashInfo? {
        when (transactionDetails) {
            is CashAdditionalTransactionDetails -> {
                val cashPaid = transactionDetails.cashPaid
                // A zero cash-paid amount gives no cash info. For example, cashPaid 20.00 with
                // cashBack 2.50 gives both amounts formatted in the sale currency.
                if (!BigDecimalUtils.equals(cashPaid, BigDecimal.ZERO)) {
                    return CashInfo.CashPaymentInfo(
                        cashPaid = LocalMoneyFormatUtils.formatAmount(
                            amount = cashPaid,
                            isoCurrencyCode = transactionSuccessScreenData.currency,
                        ),
                        cashBack = LocalMoneyFormatUtils.formatAmount(
                            amount = transactionDetails.cashBack,
                            isoCurrencyCode = transactionSuccessScreenData.currency,
                        ),
                    )
                }
            }
            is CashCftAdditionalTransactionDetails -> {
                val cashReturned = transactionDetails.cashReturned
                // For this detail type only a marker is returned, and only when some cash was
                // returned. Zero gives null.
                if (!BigDecimalUtils.equals(cashReturned, BigDecimal.ZERO)) {
                    return CashInfo.CFTCashInfo
                }
            }
        }

        // Reached for other detail types and for zero amounts.
        return null
    }

    private fun asTipInfo(transactionDetails: AdditionalTransactionDetails): TipInfo? {
        // Only tip details produce tip info. The tip amount is formatted even when it is zero.
        if (transactionDetails is TipAdditionalTransactionDetails) {
            return TipInfo(
                tipAmount = LocalMoneyFormatUtils.formatAmount(
                    amount = transactionDetails.tipAmount,
                    isoCurrencyCode = transactionSuccessScreenData.currency,
                ),
            )
        } else {
            return null
        }
    }

    /**
     * Picks the layout from the loyalty setup: FROM_XML when the feature is off or there is no
     * scheme, VERTICAL for a scheme without a reward, and HORIZONTAL for one with a reward.
     */
    private fun getButtonLayoutForUiState(): ButtonLayout {
        if (!isLoyaltyOnCheckoutSuccessScreenEnabledUseCase()) {
            return ButtonLayout.FROM_XML
        }

        val scheme = getLoyaltySchemeUseCase() ?: return ButtonLayout.FROM_XML

        return if (scheme.reward == null) {
            ButtonLayout.VERTICAL
        } else {
            ButtonLayout.HORIZONTAL
        }
    }

    /**
     * Uses the same checks as getButtonLayoutForUiState, so Enabled is returned only in the case
     * where the layout is HORIZONTAL. A scheme without a reward counts as not enabled here.
     */
    private fun getLoyaltyInfoForUiState(): LoyaltyInfo {
        if (!isLoyaltyOnCheckoutSuccessScreenEnabledUseCase()) {
            return LoyaltyInfo.NotEnabled
        }

        val scheme = getLoyaltySchemeUseCase() ?: return LoyaltyInfo.NotEnabled

        val rewardInfo = scheme.reward ?: return LoyaltyInfo.NotEnabled

        val currentSale = currentSaleProvider.currentSale

        // The sign-up URL is requested with the sale identifier, which is null when there is no
        // current sale.
        return LoyaltyInfo.Enabled(
            scheme.rewardStructure,
            scheme.signupPromotion,
            rewardInfo,
            getLoyaltySignUpUrlUseCase(currentSale?.identifier),
        )
    }

    /**
     * Passes its injected dependencies straight into the ViewModel constructor.
     */
    class TransactionSuccessViewModelFactory @Inject constructor(
        private val txResultApi: TxResultApi,
        private val setupPrintingUseCase: SetupPrintingUseCase,
        private val printReceiptUseCase: PrintReceiptUseCase,
        private val printGiftCardsUseCase: PrintGiftCardsUseCase,
        private val failureReasonStringMapper: FailureReasonStringMapper,
        private val getSuccessScreenTimeoutMillisUseCase: GetSuccessScreenTimeoutMillisUseCase,
        private val receiptQrCodeAvailableUseCase: ReceiptQrCodeAvailableUseCase,
        private val logNoOriginalReceiptPrintedEventUseCase: LogNoOriginalReceiptPrintedEventUseCase,
        private val userDetailsProvider: UserDetailsProvider,
        private val currentSaleProvider: CurrentSaleProvider,
        private val resourceProvider: ResourceProvider,
        private val isLoyaltyOnCheckoutSuccessScreenEnabledUseCase: IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase,
        private val getLoyaltySchemeUseCase: GetLoyaltySchemeUseCase,
        private val getLoyaltySignUpUrlUseCase: GetLoyaltySignUpUrlUseCase,
        private val coffeeshopApi: Optional<CoffeeshopApi>,
        private val openDrawerIfNeededUseCase: OpenDrawerIfNeededUseCase,
    ) : ViewModelProvider.Factory {
        /**
         * Builds this ViewModel whatever modelClass is requested and casts the result to T without
         * checking.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TransactionSuccessViewModel(
            txResultApi = txResultApi,
            setupPrintingUseCase = setupPrintingUseCase,
            printReceiptUseCase = printReceiptUseCase,
            printGiftCardsUseCase = printGiftCardsUseCase,
            failureReasonStringMapper = failureReasonStringMapper,
            getSuccessScreenTimeoutMillisUseCase = getSuccessScreenTimeoutMillisUseCase,
            receiptQrCodeAvailableUseCase = receiptQrCodeAvailableUseCase,
            logNoOriginalReceiptPrintedEventUseCase = logNoOriginalReceiptPrintedEventUseCase,
            userDetailsProvider = userDetailsProvider,
            currentSaleProvider = currentSaleProvider,
            resourceProvider = resourceProvider,
            isLoyaltyOnCheckoutSuccessScreenEnabledUseCase = isLoyaltyOnCheckoutSuccessScreenEnabledUseCase,
            getLoyaltySchemeUseCase = getLoyaltySchemeUseCase,
            getLoyaltySignUpUrlUseCase = getLoyaltySignUpUrlUseCase,
            coffeeshopApi = coffeeshopApi,
            openDrawerIfNeededUseCase = openDrawerIfNeededUseCase,
        ) as T
    }

    companion object {
        /**
         * The delay between ticks, in milliseconds. It keeps each emitted value equal to one
         * elapsed second.
         */
        private const val COUNTDOWN_INTERVAL_MILLIS = 1000L
    }
}
