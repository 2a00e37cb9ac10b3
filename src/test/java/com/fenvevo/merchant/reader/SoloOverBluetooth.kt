package com.fenvevo.merchant.reader

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import com.fenvevo.core.system.config.AppConfigProvider_Factory
import com.fenvevo.core.system.config.BuildConfiguration
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderCoreObservabilityAdapterStub
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.pinplus.util.ServiceUUIDUtils
import com.fenvevo.reader.core.tracking.SecurePairingTracking
import com.fenvevo.reader.sdk.SdkGraph
import java.io.ByteArrayOutputStream
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf

/**
 * Test link: the reader stack connects a saved Solo over Robolectric's Bluetooth LE, and each
 * command frame it writes goes to [answer], whose reply comes back as a notification. With [sdk], the
 * SDK's own reader stack is connected.
 */
class SoloOverBluetooth(private val app: Application, sdk: SdkGraph? = null, private val answer: (ByteArray) -> ByteArray) {
    /**
     * Always built, but within this class it is used only when no SDK graph supplies a wrapper and
     * manager.
     */
    val eventBus: EventBus = EventBus.builder().build()
    val eventBusWrapper = sdk?.eventBusWrapper ?: EventBusWrapper(eventBus)
    val manager = sdk?.cardReaderManager ?: CardReaderManager(
        app, eventBus, RemoteConfigurationStub(), null,
        AppConfigProvider_Factory.newInstance(BuildConfiguration(app.packageName, "1", false, false, "production", false), app),
        SecurePairingTracking(AnalyticsTrackerStub()), ReaderCoreObservabilityAdapterStub(),
    )
    val readerCoreManager = sdk?.readerCoreManager ?: ReaderCoreManager(manager, eventBusWrapper)

    private val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * Both characteristics get random UUIDs; only the service UUID is fixed.
     */
    private val write = BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE, 0)
    private val notify = BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
        // 0x2902 is the standard Client Characteristic Configuration descriptor, which a stack
        // writes to switch notifications on.
        addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0))
    }

    /** Saves a Solo as the merchant's reader, switches Bluetooth on and connects it. */
    fun connect() {
        // apply() writes to disk asynchronously, but the values are visible in memory at once to
        // the stack reading them.
        app.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE).edit()
            .putString("reader_type", "SOLO").putString("reader_serial_number", "SOLO-0042").apply()
        shadowOf(adapter).setEnabled(true)
        manager.connect(ReaderParameters(ConnectionMode.BLUETOOTH_SMART, ServiceUUIDUtils.SOLO_SERVICE_UUID, ADDRESS, "Solo", false, false, false, false))
        val device = adapter.getRemoteDevice(ADDRESS)
        // The manager connects on its own; this polls until it has opened a GATT client on the
        // device, for about 5 s at most.
        val gatt = waitFor { shadowOf(device).bluetoothGatts.firstOrNull() }
        // The stack's own callback is captured before it is replaced, so Bridge can pass events on
        // to it.
        val stack = shadowOf(gatt).gattCallback
        // The service is registered before the connection is reported, so the stack's service
        // discovery finds it with both characteristics.
        shadowOf(gatt).addDiscoverableService(
            BluetoothGattService(ServiceUUIDUtils.SOLO_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                addCharacteristic(write)
                addCharacteristic(notify)
            },
        )
        shadowOf(gatt).allowCharacteristicNotification(notify)
        // Installed before notifyConnection, so every later callback, including each
        // characteristic write, goes through Bridge.
        shadowOf(gatt).setGattCallback(Bridge(stack))
        shadowOf(gatt).notifyConnection(ADDRESS)
        // takeIf turns false into null, so waitFor keeps polling until the reader core reports
        // that it can transmit.
        waitFor { readerCoreManager.isReadyToTransmit.takeIf { it } }
    }

    /** Collects the written pieces into command frames and answers each whole one. */
    private inner class Bridge(private val stack: BluetoothGattCallback) : BluetoothGattCallback() {
        /**
         * Buffers the written pieces until a whole frame has arrived.
         */
        private val frame = ByteArrayOutputStream()

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) = stack.onConnectionStateChange(gatt, status, newState)
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = stack.onServicesDiscovered(gatt, status)
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            stack.onDescriptorWrite(gatt, descriptor, status)

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            frame.write(characteristic.value)
            // The write is acknowledged to the stack before the frame check, so the stack can go
            // on sending the next piece of a long frame.
            stack.onCharacteristicWrite(gatt, characteristic, status)
            val bytes = frame.toByteArray()
            // The first two bytes carry a 15-bit length, with the top bit of byte 0 masked off,
            // and the frame needs three header bytes plus that many. For 0x80, 0x05 the length is
            // 5, so the frame is whole at 8 bytes.
            if (bytes.size < 3 || bytes.size < 3 + ((bytes[0].toInt() and 0x7F) shl 8 or (bytes[1].toInt() and 0xFF))) return
            // Cleared before answering, so the next command starts in an empty buffer; the whole
            // buffer, header included, goes to answer.
            frame.reset()
            val reply = answer(bytes)
            // The reply gets a header of its size, high byte then low byte, followed by 0xFF; a
            // 300-byte reply is prefixed 0x01, 0x2C, 0xFF.
            stack.onCharacteristicChanged(gatt, notify, byteArrayOf((reply.size shr 8).toByte(), reply.size.toByte(), 0xFF.toByte()) + reply)
        }
    }

    /**
     * Polls value up to 500 times, 10 ms apart, and returns the first non-null result; after about
     * 5 s it throws IllegalStateException.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(500) {
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("Solo link did not come up")
    }

    private companion object {
        const val ADDRESS = "00:11:22:33:44:55"
    }
}
