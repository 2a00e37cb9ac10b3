/*
 * The whole state of the success screen. By default the amount is empty, the optional parts are
 * null, every show flag and printingInProgress are false, and loyalty is NotEnabled.
 */
package com.fenvevo.txresult.success.model

internal data class TransactionSuccessUiState(
    val totalAmount: String = "",
    val isAmountNegative: Boolean = false,
    val cashInfo: CashInfo? = null,
    val tipInfo: TipInfo? = null,
    val buttonLayout: ButtonLayout? = null,
    val showPrintButton: Boolean = false,
    val showPrintGiftCardButton: Boolean = false,
    val showQrCodeButton: Boolean = false,
    val printingInProgress: Boolean = false,
    val transactionSuccessNotification: TransactionSuccessNotification? = null,
    val doneButtonInfo: DoneButtonInfo? = null,
    val loyaltyInfo: LoyaltyInfo = LoyaltyInfo.NotEnabled,
)
