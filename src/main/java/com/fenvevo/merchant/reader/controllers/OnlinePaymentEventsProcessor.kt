/*
 * Turns payment events into rpc actions for online transactions and posts them through
 * rpcReaderManager. Each handler builds one action from its event and hands it to
 * sendPaymentAction, which points the action's URLs at the pinplus reader gateway and posts it on
 * a background thread, tagged with the event's handler. deviceInfoEvent is the exception: on the
 * mobile-initiated path it sends nothing and instead posts StartMobileInitiatedPaymentEvent with
 * the saved crypto header. sendLaunchTransactionEvent clears that header after posting its start
 * action.
 */
package com.fenvevo.merchant.reader.controllers

import com.fenvevo.base.network.serverdriven.cube.model.Directive
import com.fenvevo.base.network.serverdriven.cube.model.Params
import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.controllers.usecase.GetIsMobileInitiatedPaymentUseCase
import com.fenvevo.merchant.reader.events.DeviceInfoEvent
import com.fenvevo.merchant.reader.events.PaymentEvent
import com.fenvevo.merchant.reader.events.SendAppSelectionEvent
import com.fenvevo.merchant.reader.events.SendCancelPaymentEvent
import com.fenvevo.merchant.reader.events.SendLaunchTransactionEvent
import com.fenvevo.merchant.reader.events.SendReaderResponseEvent
import com.fenvevo.merchant.reader.events.SendSignatureEvent
import com.fenvevo.merchant.reader.events.StartMobileInitiatedPaymentEvent
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.network.rpcActions.emv.rpcActionAppSelection
import com.fenvevo.merchant.reader.network.rpcActions.emv.rpcActionCancelPayment
import com.fenvevo.merchant.reader.network.rpcActions.emv.rpcActionReaderResponses
import com.fenvevo.merchant.reader.network.rpcActions.emv.rpcActionSendSignature
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionStart
import com.fenvevo.merchant.reader.network.rpcReaderManager
import com.fenvevo.merchant.reader.offline.screens.TapAnimation
import com.fenvevo.merchant.reader.usecase.IsMergedCheckoutEnabledUseCase
import com.fenvevo.merchant.reader.util.NetworkUtils
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class OnlinePaymentEventsProcessor @Inject constructor(
    private val isMergedCheckoutEnabledUseCase: IsMergedCheckoutEnabledUseCase,
    private val networkUtils: NetworkUtils,
    private val rpcReaderManager: rpcReaderManager,
    private val isMobileInitiatedPaymentUseCase: GetIsMobileInitiatedPaymentUseCase,
    private val orderModel: OrderModel,
    private val eventBusWrapper: EventBusWrapper,
    private val readerPreferencesManager: ReaderPreferencesManager,
) : PaymentEventsListener {

    private fun sendPaymentAction(action: rpcAction, event: PaymentEvent) {
        // The field is overwritten on every send, so every action goes to TXGW_PINPLUS_READER and
        // the field's initial TXGW value is never passed on.
        api = Directive.Api.TXGW_PINPLUS_READER
        networkUtils.setUrlsForRpcAction(rpcAction = action, api = api, merchantCode = null)
        rpcReaderManager.postAction(
            rpcAction = action,
            useBackgroundThread = true,
            eventToRepost = null,
            tag = event.handler,
        )
    }

    /**
     * Assigned only in the non-mobile branch of deviceInfoEvent, just before its one read there;
     * the other handlers take device info from their own event.
     */
    private lateinit var cardReaderDeviceInfo: CardReaderDeviceInfo
    private var api = Directive.Api.TXGW

    override fun deviceInfoEvent(event: DeviceInfoEvent) {
        // Checked before anything else: when true, no rpc action is built and this event's
        // checkout data and reader response are ignored.
        if (isMobileInitiatedPaymentUseCase()) {
            val screen = TapAnimation.getScreen()
            val cryptoHeader = readerPreferencesManager.getSavedCryptoHeader()
            eventBusWrapper.postEvent(StartMobileInitiatedPaymentEvent(screen, cryptoHeader))
        } else {
            val checkoutResponseData = event.checkoutData
            val readerResponse = event.readerResponse
            cardReaderDeviceInfo = event.cardReaderDeviceInfo

            // With merged checkout on, the start action is built from the reader response and
            // device info; otherwise it is built from the checkout response data and reader
            // response, without device info.
            val action = if (isMergedCheckoutEnabledUseCase()) {
                rpcActionStart(readerResponse, cardReaderDeviceInfo, orderModel)
            } else {
                rpcActionStart(checkoutResponseData, readerResponse, orderModel)
            }

            sendPaymentAction(action, event)
        }
    }

    override fun sendAppSelectionEvent(event: SendAppSelectionEvent) {
        val action = rpcActionAppSelection(event.transactionId, event.readerParams)
        sendPaymentAction(action, event)
    }

    override fun sendCancelPaymentEvent(event: SendCancelPaymentEvent) {
        val action = rpcActionCancelPayment(
            transactionId = event.transactionId,
            reason = event.reason,
            readerResponses = event.readerResponses,
            deviceInfo = event.cardReaderDeviceInfo,
        )
        sendPaymentAction(action, event)
    }

    override fun sendLaunchTransactionEvent(event: SendLaunchTransactionEvent) {
        val action = rpcActionStart(readerResponses = event.readerResponses, deviceInfo = event.deviceInfo, orderModel)
        sendPaymentAction(action, event)
        // Runs only after the start action has been handed to postAction, so the header that
        // deviceInfoEvent reads on its mobile-initiated path is reset only once a launch has been
        // sent.
        readerPreferencesManager.setCryptoHeader(null)
    }

    override fun sendReaderResponseEvent(event: SendReaderResponseEvent) {
        val transactionId = event.transactionId
        // Reader responses win when both fields are present; the processing result is used only
        // when they are null, and then no device info is sent.
        val action = when {
            event.readerResponses != null -> {
                val cardReaderDeviceInfo = event.cardReaderDeviceInfo
                rpcActionReaderResponses(transactionId, event.readerResponses!!, cardReaderDeviceInfo)
            }
            event.processingResult != null -> {
                rpcActionReaderResponses(transactionId, event.processingResult!!)
            }
            else -> {
                // Throws IllegalStateException, so nothing is posted for an event that carries
                // neither field.
                error("Invalid SendReaderResponse event: responses list or processing result required!")
            }
        }
        sendPaymentAction(action, event)
    }

    override fun sendSignatureEvent(event: SendSignatureEvent) {
        // The signature must sit under Params.Key.SIGNATURE as a JSONObject; a missing key or any
        // other type makes the cast throw before an action is built.
        val action = rpcActionSendSignature(
            transactionId = event.transactionId,
            signature = event.params[Params.Key.SIGNATURE] as JSONObject,
            deviceInfo = event.cardReaderDeviceInfo,
        )
        sendPaymentAction(action, event)
    }
}
