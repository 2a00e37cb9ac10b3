/*
 * Keeps the merchant's reader settings and sends changes to them. sendUserSettingsUpdate points
 * the action at the TXGW API and registers a listener on the event bus that copies the answer into
 * this model. It then posts the action to run in the background.
 */
package com.fenvevo.merchant.reader.models

import com.fenvevo.base.network.serverdriven.cube.model.Directive
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionUpdateSettings
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventGetReaderConfigurationDetails
import com.fenvevo.merchant.reader.network.rpcReaderManager
import com.fenvevo.merchant.reader.util.NetworkUtils
import javax.inject.Inject
import javax.inject.Singleton

/** The merchant's card reader settings as the backend last gave them. */
@Singleton
class ReaderConfigurationModel @Inject constructor(
    private val networkUtils: NetworkUtils,
    private val eventBusWrapper: EventBusWrapper,
) {
    /**
     * Null until an answer arrives, and also when the answer's reader_payment is neither ON nor
     * OFF.
     */
    var readerPaymentFeatureSetting: FeatureSetting? = null
        private set
    /**
     * Null until an answer arrives, and also when the answer has no support_phone_number or an
     * empty one.
     */
    var supportPhoneNumber: String? = null
        private set

    /** Sends a settings change; the backend's answer becomes the settings before [handler] hears of it. */
    fun sendUserSettingsUpdate(
        action: rpcActionUpdateSettings,
        handler: RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails>,
        rpcReaderManager: rpcReaderManager,
    ) {
        networkUtils.setUrlsForRpcAction(action, Directive.Api.TXGW, null)
        // The listener is registered before the post, so an answer from the background thread
        // cannot arrive before the listener is there.
        eventBusWrapper.register(RpcEventProgressHelper(eventBusWrapper, handler) { answer ->
            readerPaymentFeatureSetting = answer.readerPaymentFeatureSetting
            supportPhoneNumber = answer.supportPhoneNumber
        })
        // The handler travels as the event's tag, and true runs the call on rpcReaderManager's
        // worker thread.
        rpcReaderManager.postAction(action, true, null, handler)
    }
}
