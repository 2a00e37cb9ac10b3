/*
 * Declares the six payment steps that a listener must take, each passed as its own event type that
 * carries the handler for the reply.
 */
package com.fenvevo.merchant.reader.controllers

import com.fenvevo.merchant.reader.events.DeviceInfoEvent
import com.fenvevo.merchant.reader.events.SendAppSelectionEvent
import com.fenvevo.merchant.reader.events.SendCancelPaymentEvent
import com.fenvevo.merchant.reader.events.SendLaunchTransactionEvent
import com.fenvevo.merchant.reader.events.SendReaderResponseEvent
import com.fenvevo.merchant.reader.events.SendSignatureEvent

/** Takes a card payment's steps to where the payment is decided (online: the payments backend). */
interface PaymentEventsListener {
    /**
     * Device info is the step that starts a payment from what the reader reported.
     */
    fun deviceInfoEvent(event: DeviceInfoEvent)
    fun sendAppSelectionEvent(event: SendAppSelectionEvent)
    /**
     * A cancel carries the reason and the reader responses gathered so far.
     */
    fun sendCancelPaymentEvent(event: SendCancelPaymentEvent)
    fun sendLaunchTransactionEvent(event: SendLaunchTransactionEvent)
    fun sendReaderResponseEvent(event: SendReaderResponseEvent)
    fun sendSignatureEvent(event: SendSignatureEvent)
}
