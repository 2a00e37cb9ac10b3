/*
 * Sends each payment step that reaches the offline listener to one of three outcomes. Device info
 * and launch both run takePayment, cancel is answered at once, and the other three steps are only
 * logged. takePayment works on a new coroutine on the IO dispatcher, so the listener call returns
 * before any answer is posted. answer is the one place in this class that posts to the event bus.
 * The transaction is saved before SUCCESSFUL is posted, so that reply comes only after the row is
 * stored.
 */
package com.fenvevo.merchant.reader.controllers

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.offline.models.OfflineTransactionInfo
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.events.DeviceInfoEvent
import com.fenvevo.merchant.reader.events.PaymentEvent
import com.fenvevo.merchant.reader.events.SendAppSelectionEvent
import com.fenvevo.merchant.reader.events.SendCancelPaymentEvent
import com.fenvevo.merchant.reader.events.SendLaunchTransactionEvent
import com.fenvevo.merchant.reader.events.SendReaderResponseEvent
import com.fenvevo.merchant.reader.events.SendSignatureEvent
import com.fenvevo.merchant.reader.network.rpcActions.toJson
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import com.fenvevo.merchant.reader.offline.providers.OfflineTransactionInfoProvider
import com.fenvevo.merchant.reader.offline.storage.OfflineStorageManager
import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel
import com.fenvevo.merchant.reader.offline.storage.model.OfflineTransactionResult
import com.fenvevo.merchant.reader.offline.usecase.OfflinePreTransactionChecksUseCase
import com.fenvevo.merchant.reader.offline.utils.CoroutinesDispatcherProvider
import com.fenvevo.merchant.reader.offline.utils.OfflineTimeUtils
import com.fenvevo.reader.core.model.ReaderResponse
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Takes a card payment during an offline session: no backend decides, the pre-transaction checks
 * (database, crypto header, limits, merchant, terminal) do. A payment they pass is stored with the
 * reader's answers for the batch upload; the answer reaches the payment's handler as the backend's
 * would, an rpcEvent tagged with it: SUCCESSFUL when stored, FAILED when a check refused it.
 */
class OfflinePaymentEventsProcessor @Inject constructor(
    private val offlinePreTransactionChecksUseCase: OfflinePreTransactionChecksUseCase,
    private val offlineStorageManager: OfflineStorageManager,
    private val getOfflineOrderModelTransactionInfoUseCase: GetOfflineOrderModelTransactionInfoUseCase,
    private val offlineTransactionInfoProvider: OfflineTransactionInfoProvider,
    private val eventBusWrapper: EventBusWrapper,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : PaymentEventsListener {

    private fun takePayment(readerResponses: List<ReaderResponse>, event: PaymentEvent) {
        // Each payment gets its own scope on the IO dispatcher, so the checks, the order lookup
        // and the storage run off the caller's thread.
        CoroutineScope(dispatcherProvider.io).launch {
            val checks = offlinePreTransactionChecksUseCase()
            // Only NotValid stops the payment, and any other result goes on to storage. A refused
            // payment is logged with its status and answered FAILED, and nothing is stored.
            if (checks is OfflineValidationResult.NotValid) {
                Log.w("Offline payment refused: ${checks.status}")
                // The answer is posted first, and its Unit result then ends the launched block.
                return@launch answer(event, JSONObject().put("status", "FAILED"))
            }
            // The current order supplies the transaction's id, total, description and tip.
            val order = getOfflineOrderModelTransactionInfoUseCase()
            // Values this path does not have are fixed: no card type, installments, tax or extra
            // info, location 0.0/0.0, and not BIN-blocked. A missing client id gets a random UUID
            // and a missing total is stored as zero. All reader responses go in as one JSON
            // string, and the status is SUCCESSFUL from the start.
            val transaction = SumUpOfflineTransactionModel(
                foreignTransactionId = order.clientUniqueTransactionId ?: UUID.randomUUID().toString(),
                clientStartTime = OfflineTimeUtils.getCurrentDateAndTime(),
                clientTimezone = OfflineTimeUtils.getGMT(),
                totalAmount = order.totalAmount ?: BigDecimal.ZERO,
                readerResponses = readerResponses.toJson().toString(),
                cardType = null,
                description = order.productName.orEmpty(),
                installments = null,
                latitude = 0.0,
                longitude = 0.0,
                taxRate = null,
                tipAmount = order.tipAmount,
                additionalInfo = null,
                transactionStatus = OfflineTransactionResult.SUCCESSFUL.name,
                isBinBlocked = false,
            )
            offlineStorageManager.saveTransactionData(transaction)
            // Passes the stored transaction on as approved, with the card scheme and last four
            // digits left null.
            offlineTransactionInfoProvider(transaction, OfflineTransactionInfo(isTxApproved = true, cardScheme = null, last4Digits = null))
            answer(event, JSONObject().put("status", "SUCCESSFUL"))
        }
    }

    /**
     * The rpcEvent's tag is the step's handler, so the party waiting on that step gets the reply.
     * For example, a cancel posts the response {"result":{"status":"CANCELLED"}}.
     */
    private fun answer(event: PaymentEvent, result: JSONObject) {
        eventBusWrapper.postEvent(rpcEvent().apply { tag = event.handler; response = JSONObject().put("result", result) })
    }

    /**
     * Device info brings a single reader response, wrapped in a one-item list.
     */
    override fun deviceInfoEvent(event: DeviceInfoEvent) = takePayment(listOf(event.readerResponse), event)

    override fun sendLaunchTransactionEvent(event: SendLaunchTransactionEvent) = takePayment(event.readerResponses, event)

    /**
     * A cancel stores nothing and posts CANCELLED straight away on the calling thread.
     */
    override fun sendCancelPaymentEvent(event: SendCancelPaymentEvent) = answer(event, JSONObject().put("status", "CANCELLED"))

    // An offline payment is decided when it starts: the steps that answer the backend have no one to go to.
    override fun sendAppSelectionEvent(event: SendAppSelectionEvent) = Log.w("Offline payment: app selection not sent")

    /**
     * As with app selection, only a warning is logged and no rpcEvent is posted.
     */
    override fun sendReaderResponseEvent(event: SendReaderResponseEvent) = Log.w("Offline payment: reader responses not sent")

    /**
     * Only a warning; the signature in the event's params is dropped.
     */
    override fun sendSignatureEvent(event: SendSignatureEvent) = Log.w("Offline payment: signature not sent")
}
