/*
 * Runs one card payment per launch. onCreate prepares the graph's shared order and registers this
 * screen on the event bus. The first readable device info is handed to the payment events
 * listener. Backend answers then arrive as rpcEvents, filtered by this instance as their tag.
 * State passes between these callbacks through device and info, each set once, and through the
 * order and affiliate models, which this screen overwrites. Each result goes through answer, which
 * unregisters from the bus and finishes on the UI thread.
 */
package com.fenvevo.merchant.reader.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.checkout.core.models.Transaction
import com.fenvevo.checkout.core.models.TransactionInfo
import com.fenvevo.checkout.core.models.TransactionInfoStatus
import com.fenvevo.merchant.reader.cardreader.events.CardReaderDeviceInfoEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.events.DeviceInfoEvent
import com.fenvevo.merchant.reader.events.SendReaderResponseEvent
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent
import com.fenvevo.merchant.reader.txresult.TransactionResultActivity
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.sdk.api.SumUpState
import java.math.BigDecimal
import java.util.UUID
import org.greenrobot.eventbus.Subscribe

/**
 * The SDK's checkout screen: with a session and a connected reader it fills the order from the
 * caller's payment, reads the reader's device info and runs the payment at the payments backend
 * through the payment events (start, then the reader's responses), and answers with the SDK's result
 * extras, on the success or failed screen unless the caller skips it. It takes configuration
 * changes itself (the manifest's configChanges), as the payment's state and the backend answers'
 * tag are this instance.
 */
class SdkRequestActivity : Activity() {
    /**
     * Read once when the instance is created; every model and service this screen uses comes from
     * it.
     */
    private val sdk = SumUpState.graph()
    /**
     * Set only after the reader is checked as ready, and the event handlers return early while it
     * is null.
     */
    private var device: PinPlusReaderDevice? = null
    /**
     * Stays null until the first readable device info arrives. From then on, later info events are
     * ignored and reader errors no longer end the checkout.
     */
    private var info: CardReaderDeviceInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the method stops here, so it neither registers on the bus nor answers.
        if (savedInstanceState != null) return
        // These checks run before the order is touched, so a refused request leaves the shared
        // order as it was.
        if (!SumUpAPI.isLoggedIn()) return answer(SumUpAPI.RESULT_FAILED, "Not logged in")
        // Any other device type, or no device at all, fails the same way as a reader that is not
        // ready to transmit.
        val reader = sdk.readerCoreManager.device as? PinPlusReaderDevice
        if (reader == null || !reader.isReadyToTransmit) return answer(SumUpAPI.RESULT_FAILED, "No card reader connected")
        device = reader
        sdk.orderModel.apply {
            // A fresh id for each checkout, which decided later puts into the Transaction.
            clientUniqueTransactionId = UUID.randomUUID().toString()
            // The caller's total becomes one item with quantity 1. For example, a total extra of
            // "12.50" gives a single 12.50 line named by the title extra.
            orderItems = listOf(OrderModel.Item(intent.getStringExtra("title"), 1, BigDecimal(intent.getStringExtra("total"))))
            // Tip and transaction are cleared so that values from an earlier checkout do not carry
            // into this one.
            tipAmount = null
            currency = intent.getStringExtra("currency")
            transaction = null
        }
        // decided later copies this into TransactionInfo.id.
        sdk.affiliateModel.APIInformation().foreignTransactionId = intent.getStringExtra("foreign-tx-id")
        // Registering before asking for device info means the answering event cannot arrive while
        // no subscriber is listening.
        sdk.eventBusWrapper.register(this)
        reader.deviceInfo()
    }

    override fun onDestroy() {
        // The check is needed because answer may already have unregistered, and onCreate can
        // return before registering.
        if (sdk.eventBusWrapper.isRegistered(this)) sdk.eventBusWrapper.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onDeviceInfo(event: CardReaderDeviceInfoEvent) {
        // Events that arrive before a device was chosen are ignored.
        val reader = device ?: return
        // Repeated events are dropped, so the listener gets one device-info hand-off per checkout.
        if (info != null) return
        // If the info is not readable yet, this event is skipped and a later one is awaited.
        val deviceInfo = reader.getDeviceInfo() ?: return
        info = deviceInfo
        // Passing this is what lets backend answers come back tagged with this instance, which
        // onBackendAnswer filters on.
        sdk.paymentEventsListener.deviceInfoEvent(DeviceInfoEvent(null, reader.deviceInfoResponse!!, deviceInfo, this))
    }

    @Subscribe
    fun onReaderError(event: CardReaderErrorEvent) {
        // A reader error before device info arrives fails the checkout, with the error in the
        // message, as in "Card reader error: <error>".
        if (info == null) answer(SumUpAPI.RESULT_FAILED, "Card reader error: ${event.error}")
    }

    /** The backend's answers: a pending payment gets the reader's responses, a decided one ends the checkout. */
    @Subscribe
    fun onBackendAnswer(event: rpcEvent) {
        // Compares by identity, so answers tagged for any other object are ignored.
        if (event.tag !== this) return
        // A missing result fails the checkout with the event's printable message, or with an empty
        // message when there is none.
        val result = event.result ?: return answer(SumUpAPI.RESULT_FAILED, event.printableErrorMessage.orEmpty())
        val id = result.optString("transaction_id")
        // PENDING sends the reader's stored device response for this transaction id. SUCCESSFUL or
        // FAILED ends the checkout with an empty transaction code turned into null. Any other
        // status cancels, with the status as the message.
        when (val status = result.optString("status")) {
            "PENDING" -> sdk.paymentEventsListener.sendReaderResponseEvent(
                SendReaderResponseEvent(id, listOf(device!!.deviceInfoResponse!!), null, info!!, this),
            )
            "SUCCESSFUL", "FAILED" -> decided(status == "SUCCESSFUL", result.optString("transaction_code").takeIf { it.isNotEmpty() })
            else -> answer(SumUpAPI.RESULT_CANCELLED, status)
        }
    }

    /**
     * Records the outcome on the shared order and builds the result extras; the total is 0.0 when
     * the order has no total amount.
     */
    private fun decided(successful: Boolean, txCode: String?) {
        val order = sdk.orderModel
        val txInfo = TransactionInfo(
            id = sdk.affiliateModel.APIInformation().foreignTransactionId,
            merchantCode = SumUpAPI.getCurrentMerchant()?.merchantCode,
            totalAmount = order.totals.totalAmount()?.toDouble() ?: 0.0,
            currency = order.currency,
            status = TransactionInfoStatus.from(successful).toString(),
        )
        // Stored on the order so that code reading the order afterwards sees this outcome.
        order.transaction = Transaction(txInfo, successful, order.clientUniqueTransactionId)
        // RECEIPT_SENT is always false, and the model and firmware extras are null when info is
        // missing.
        val result = Intent().putExtra(SumUpAPI.TX_CODE, txCode).putExtra(SumUpAPI.TX_INFO, txInfo)
            .putExtra(SumUpAPI.RECEIPT_SENT, false)
            .putExtra(CARD_READER_MODEL, info?.deviceId?.name).putExtra(CARD_READER_FIRMWARE, info?.firmwareVersionString)
        // Both outcomes carry the same extras, and only the code and message differ.
        if (successful) answer(SumUpAPI.RESULT_SUCCESSFUL, "Transaction successful", result)
        else answer(SumUpAPI.RESULT_FAILED, "Transaction failed", result)
    }

    /** Ends the checkout with [code]: on the result screen, which hands the extras back, unless skipped. */
    private fun answer(code: Int, message: String, result: Intent = Intent()) = runOnUiThread {
        // Drops a second answer, for example a backend answer queued after a reader error has
        // already finished the screen.
        if (isFinishing) return@runOnUiThread
        sdk.eventBusWrapper.unregister(this)
        result.putExtra(SumUpAPI.RESULT_CODE, code).putExtra(SumUpAPI.MESSAGE, message)
        // Both skip extras default to true, so a caller that sets neither gets the result
        // directly. Which extra is read depends on success versus any other code, cancellations
        // included.
        val skip = intent.getBooleanExtra(if (code == SumUpAPI.RESULT_SUCCESSFUL) "skip-success-screen" else "skip-failed-screen", true)
        // On the result-screen path, FLAG_ACTIVITY_FORWARD_RESULT passes that screen's result to
        // this screen's caller, which is why no result is set here on that path.
        if (skip) setResult(if (code == SumUpAPI.RESULT_SUCCESSFUL) RESULT_OK else RESULT_CANCELED, result)
        else startActivity(TransactionResultActivity.intent(this, result).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        // Finishes on both paths; on the forwarded path the caller then waits for the result
        // screen.
        finish()
    }

    companion object {
        /**
         * Action of the checkout request; intent() sets only the action, so the caller must add
         * the extras that onCreate reads.
         */
        const val ACTION_CHECKOUT = "com.fenvevo.sdk.CHECKOUT"
        /**
         * Keys of the result extras that decided adds for the caller.
         */
        private const val CARD_READER_MODEL = "card-reader-model"
        private const val CARD_READER_FIRMWARE = "card-reader-firmware-version"

        fun intent(context: Context, action: String): Intent =
            Intent(context, SdkRequestActivity::class.java).setAction(action)
    }
}
