/*
 * Drives one Bluetooth LE link from construction to close. The constructor starts the GATT
 * connection, and BtSmartReceiver's callbacks then lead it through service discovery and enabling
 * notifications, which ends in ready. Outgoing frames are cut into 20-byte pieces, and each write
 * callback sends the next piece. The closed flag separates a requested close from an unexpected
 * disconnect.
 */
package com.fenvevo.reader.core.pinplus.transport

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.tracking.SecurePairingTracking
import java.util.ArrayDeque
import java.util.UUID
import javax.inject.Inject

/**
 * A reader over Bluetooth LE: connects to [ReaderParameters.address], finds the reader's service
 * by its UUID, writes frames in MTU-sized pieces to the service's writable characteristic and
 * takes the answers from its notifying one (joined into frames by [BtSmartReceiver]).
 */
@SuppressLint("MissingPermission")
open class BtSmartPinPlusTransport @Inject constructor(
    private val context: Context,
    private val transportListener: TransportListener,
    private val readerParameters: ReaderParameters,
    remoteConfig: RemoteConfig,
    cardReaderManager: CardReaderManager,
    private val securePairingTracking: SecurePairingTracking,
) : Transport, BtSmartReceiver.Callback, BtSmartStackProtector.Callback {

    /** How frames are written: with a write response by default. */
    protected open val writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT

    private val receiver = BtSmartReceiver(this, remoteConfig, cardReaderManager)
    private val stackProtector = BtSmartStackProtector(context, this, remoteConfig, cardReaderManager)
    /**
     * The pieces still to write; sendData and the GATT callback thread both use it, so it is
     * locked on itself.
     */
    private val chunks = ArrayDeque<ByteArray>()
    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    @Volatile private var closed = false

    init {
        // A missing Bluetooth service or a switched-off adapter is reported as an error from
        // inside the constructor, and no connection is made.
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        if (adapter == null || !adapter.isEnabled) {
            transportListener.onError()
        } else {
            // Registered before connecting, so Bluetooth turning off during the connect is seen;
            // close unregisters it.
            stackProtector.register()
            // autoConnect false tries a direct connection to this address, and TRANSPORT_LE forces
            // LE on dual-mode devices.
            gatt = adapter.getRemoteDevice(readerParameters.address)
                .connectGatt(context, false, receiver, BluetoothDevice.TRANSPORT_LE)
        }
    }

    override fun onConnected(gatt: BluetoothGatt) {
        securePairingTracking.trackPairingStep("connected", readerParameters.address)
        gatt.discoverServices()
    }

    @Suppress("DEPRECATION")
    override fun onServicesDiscovered(gatt: BluetoothGatt) {
        val characteristics = gatt.getService(readerParameters.serviceUUID)?.characteristics.orEmpty()
        // The write and notify characteristics found here may be the same characteristic.
        val write = characteristics.firstOrNull {
            it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
        }
        val notify = characteristics.firstOrNull { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }
        val configDescriptor = notify?.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)
        if (write == null || configDescriptor == null || !gatt.setCharacteristicNotification(notify, true)) {
            Log.w("BtSmart: reader service ${readerParameters.serviceUUID} not usable")
            transportListener.onError()
            return
        }
        writeCharacteristic = write.apply { writeType = this@BtSmartPinPlusTransport.writeType }
        // Ready is reported only after this descriptor write succeeds, so no frame goes out before
        // answers can come back.
        configDescriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        gatt.writeDescriptor(configDescriptor)
    }

    override fun onNotificationsEnabled() = transportListener.onTransportReady()

    override fun onFrameReceived(frame: ByteArray) = transportListener.onDataReceived(frame)

    override fun onChunkWritten(success: Boolean) {
        // On failure the remaining pieces are dropped so a half-sent frame is not continued;
        // otherwise the next piece is taken under the same lock sendData uses.
        val next = synchronized(chunks) {
            if (!success) chunks.clear()
            chunks.poll()
        }
        when {
            !success -> transportListener.onError()
            next != null -> writeChunk(next)
            else -> transportListener.onMessageSent()
        }
    }

    override fun onDisconnected() {
        securePairingTracking.trackPairingStep("disconnected", readerParameters.address)
        // A disconnect after close was asked for is expected and not reported.
        if (!closed) transportListener.onError()
    }

    override fun onBluetoothTurnedOff() {
        // Closes first, so an onDisconnected that follows is not reported as a second error.
        close()
        transportListener.onError()
    }

    override fun sendData(data: ByteArray) {
        val first = synchronized(chunks) {
            // Example: a 45-byte frame becomes pieces of 20, 20 and 5. Only the first is written
            // here, and each write callback sends the next.
            data.toList().chunked(CHUNK_SIZE).forEach { chunks.add(it.toByteArray()) }
            chunks.poll()
        }
        first?.let { writeChunk(it) }
    }

    @Suppress("DEPRECATION")
    private fun writeChunk(chunk: ByteArray) {
        val characteristic = writeCharacteristic
        val gattConnection = gatt
        if (characteristic == null || gattConnection == null) return transportListener.onError()
        characteristic.value = chunk
        // false means the stack did not accept the write, so no write callback will pace the next
        // piece.
        if (!gattConnection.writeCharacteristic(characteristic)) transportListener.onError()
    }

    override fun close() {
        // Set first, so the disconnect callback that follows counts as expected.
        closed = true
        stackProtector.unregister()
        gatt?.disconnect()
        gatt?.close()
        gatt = null
    }

    private companion object {
        /** Default ATT MTU (23) less the 3-byte ATT header. */
        const val CHUNK_SIZE = 20
        val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
