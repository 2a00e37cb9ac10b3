package com.fenvevo.merchant.reader.events

import com.fenvevo.base.network.serverdriven.cube.model.Params
import com.fenvevo.base.network.serverdriven.cube.model.Screen
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.model.ReaderResponse
import org.json.JSONObject

/**
 * A step of a card payment that the reader side posts for the payments backend. [handler] is the
 * party waiting for the backend's answer: the answer's rpcEvent carries it as its tag.
 */
abstract class PaymentEvent(val handler: Any?)

/** The reader is known: start the payment (after a separate checkout call, [checkoutData] holds its answer). */
class DeviceInfoEvent(
    val checkoutData: JSONObject?,
    val readerResponse: ReaderResponse,
    val cardReaderDeviceInfo: CardReaderDeviceInfo,
    handler: Any? = null,
) : PaymentEvent(handler)

/** The card's application that the cardholder picked. */
class SendAppSelectionEvent(val transactionId: String, val readerParams: JSONObject, handler: Any? = null) : PaymentEvent(handler)

class SendCancelPaymentEvent(
    val transactionId: String,
    val reason: String,
    val readerResponses: List<ReaderResponse>,
    val cardReaderDeviceInfo: CardReaderDeviceInfo,
    handler: Any? = null,
) : PaymentEvent(handler)

/** A payment the reader started itself (mobile-initiated): its first answers start it at the backend. */
class SendLaunchTransactionEvent(
    val readerResponses: List<ReaderResponse>,
    val deviceInfo: CardReaderDeviceInfo,
    handler: Any? = null,
) : PaymentEvent(handler)

/** The reader's answers to the backend's last commands, or the result of processing them. */
class SendReaderResponseEvent(
    val transactionId: String,
    val readerResponses: List<ReaderResponse>?,
    val processingResult: String?,
    val cardReaderDeviceInfo: CardReaderDeviceInfo,
    handler: Any? = null,
) : PaymentEvent(handler)

/** The cardholder's signature, under [Params.Key.SIGNATURE] in [params]. */
class SendSignatureEvent(
    val transactionId: String,
    val params: Params,
    val cardReaderDeviceInfo: CardReaderDeviceInfo,
    handler: Any? = null,
) : PaymentEvent(handler)

/** Shows [screen] and hands the reader's saved crypto header on for a mobile-initiated payment. */
class StartMobileInitiatedPaymentEvent(val screen: Screen, val cryptoHeader: String?)
