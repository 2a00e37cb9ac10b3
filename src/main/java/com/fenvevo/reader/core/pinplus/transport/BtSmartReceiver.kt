package com.fenvevo.reader.core.pinplus.transport

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.reader.core.CardReaderManager
import java.io.ByteArrayOutputStream
import javax.inject.Inject

/**
 * Receives a Bluetooth LE reader's GATT callbacks and hands them on: notifications arrive in
 * pieces of at most one MTU and are joined here into whole SecPP frames (2-byte length, top bit
 * for protected frames, then the sequence byte and the payload).
 */
class BtSmartReceiver @Inject constructor(
    private val callback: Callback,
    @Suppress("UNUSED_PARAMETER") remoteConfig: RemoteConfig,
    @Suppress("UNUSED_PARAMETER") cardReaderManager: CardReaderManager,
) : BluetoothGattCallback() {

    interface Callback {
        fun onConnected(gatt: BluetoothGatt)
        fun onServicesDiscovered(gatt: BluetoothGatt)
        fun onNotificationsEnabled()
        fun onChunkWritten(success: Boolean)
        fun onFrameReceived(frame: ByteArray)
        fun onDisconnected()
    }

    private val pending = ByteArrayOutputStream()

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            callback.onConnected(gatt)
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            callback.onDisconnected()
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) callback.onServicesDiscovered(gatt) else callback.onDisconnected()
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) callback.onNotificationsEnabled() else callback.onDisconnected()
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        callback.onChunkWritten(status == BluetoothGatt.GATT_SUCCESS)
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        onChunk(value)
    }

    @Deprecated("Called instead of the three-argument form before Android 13")
    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        onChunk(characteristic.value ?: return)
    }

    /** Joins [chunk] to what came before and hands on every frame that is now complete. */
    @Synchronized
    fun onChunk(chunk: ByteArray) {
        pending.write(chunk)
        var bytes = pending.toByteArray()
        while (bytes.size >= HEADER_BYTES - 1) {
            val frameLength = (((bytes[0].toInt() and 0x7F) shl 8) or (bytes[1].toInt() and 0xFF)) + HEADER_BYTES
            if (bytes.size < frameLength) break
            callback.onFrameReceived(bytes.copyOf(frameLength))
            bytes = bytes.copyOfRange(frameLength, bytes.size)
        }
        pending.reset()
        pending.write(bytes)
    }

    private companion object {
        /** Length (2) and sequence (1) bytes in front of the payload. */
        const val HEADER_BYTES = 3
    }
}
