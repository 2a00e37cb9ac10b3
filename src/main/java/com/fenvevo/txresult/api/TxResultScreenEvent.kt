/*
 * Events the result screens send to TxResultApi: a failed-screen button choice, dismissal of the
 * success screen with whether this was the sale's final payment, a QR code request carrying the
 * merchant, sale and title, or a send-receipt request.
 */
package com.fenvevo.txresult.api

import com.fenvevo.txresult.api.model.ButtonAction

sealed class TxResultScreenEvent {
    data class TxFailedActionEvent(val buttonAction: ButtonAction) : TxResultScreenEvent()

    data class TxSuccessScreenDismissedEvent(val isFinalPayment: Boolean) : TxResultScreenEvent()

    data class TxSuccessScreenQrCodeEvent(
        val currentMerchantCode: String,
        val currentSaleUid: String,
        val title: String,
    ) : TxResultScreenEvent()

    data object TxSuccessScreenSendReceiptEvent : TxResultScreenEvent()
}
