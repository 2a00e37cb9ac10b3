/*
 * Stands between PinPlusAdapter and a concrete Transport. connect builds the transport that fits
 * the reader, send and disconnect forward to it, and the transport's callbacks go on to the
 * TransportControllerListener. Transports report readiness later through onTransportReady, so
 * connect returns without waiting. transport is volatile because different threads read and
 * replace it.
 */
package com.fenvevo.reader.core.pinplus

import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.pinplus.transport.BtSmartAirTransport
import com.fenvevo.reader.core.pinplus.transport.BtSmartPinPlusTransport
import com.fenvevo.reader.core.pinplus.transport.Transport
import com.fenvevo.reader.core.pinplus.transport.TransportListener
import com.fenvevo.reader.core.pinplus.transport.UsbCableTransport
import com.fenvevo.reader.core.tracking.SecurePairingTracking

/** Opens the transport the reader's connection mode and family call for, and passes its frames on. */
class TransportController(
    private val context: Context,
    private val readerParameters: ReaderParameters,
    private val listener: TransportControllerListener,
    private val remoteConfig: RemoteConfig,
    private val cardReaderManager: CardReaderManager,
    private val securePairingTracking: SecurePairingTracking,
) : TransportListener {

    interface TransportControllerListener {
        fun onTransportReady()
        fun onFrameReceived(frame: ByteArray)
        fun onTransportError()
    }

    @Volatile private var transport: Transport? = null

    fun connect() {
        // CABLE always gets the USB transport. Over Bluetooth LE the service UUID decides: the AIR
        // id gets BtSmartAirTransport and any other id the PIN+ transport. A transport can report
        // an error from its constructor, before this field is set.
        transport = when (readerParameters.connectionMode) {
            ConnectionMode.CABLE -> UsbCableTransport(context, this)
            ConnectionMode.BLUETOOTH_SMART ->
                if (CardReaderDevice.DeviceId.fromServiceUuid(readerParameters.serviceUUID) == CardReaderDevice.DeviceId.AIR) {
                    BtSmartAirTransport(context, this, readerParameters, remoteConfig, cardReaderManager, securePairingTracking)
                } else {
                    BtSmartPinPlusTransport(context, this, readerParameters, remoteConfig, cardReaderManager, securePairingTracking)
                }
        }
    }

    fun send(frame: ByteArray) {
        // With no transport (never connected, or already disconnected), a send is reported as a
        // transport error, not dropped.
        transport?.sendData(frame) ?: listener.onTransportError()
    }

    fun disconnect() {
        transport?.close()
        // Cleared so that a later send reports an error and does not reach the closed transport.
        transport = null
    }

    override fun onTransportReady() = listener.onTransportReady()

    override fun onDataReceived(data: ByteArray) = listener.onFrameReceived(data)

    /**
     * Sent notices are not passed on; the reader thread waits for the answer frame.
     */
    override fun onMessageSent() = Unit

    override fun onError() = listener.onTransportError()
}
