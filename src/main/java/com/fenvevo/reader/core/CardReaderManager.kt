/*
 * Finds readers over the USB cable or Bluetooth LE and hands each one to the caller as
 * ReaderParameters. connect builds a PinPlusReaderDevice from those parameters, remembers them for
 * reconnect, and starts the connection. The manager is also that device's listener, and it turns
 * the device's ready, device-info and error reports into bus events. connect always disconnects
 * the previous device first, so the manager keeps only one device.
 */
package com.fenvevo.reader.core

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.hardware.usb.UsbManager
import android.os.ParcelUuid
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.core.featureflag.remote.RemoteConfigFlag
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.merchant.reader.cardreader.events.CardReaderDeviceInfoEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent
import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.Devices.CardReaderListener
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.pinplus.transport.UsbCableTransport
import com.fenvevo.reader.core.pinplus.util.ServiceUUIDUtils
import com.fenvevo.reader.core.tracking.ReaderCoreObservabilityAdapterApi
import com.fenvevo.reader.core.tracking.SecurePairingTracking
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Finds card readers (a Solo on the USB cable, readers advertising their service over Bluetooth
 * LE), connects one at a time and posts what it does on the event bus: CardReaderReadyEvent,
 * CardReaderDeviceInfoEvent (sticky) and CardReaderErrorEvent.
 */
@SuppressLint("MissingPermission")
class CardReaderManager @Inject constructor(
    val context: Context,
    private val eventBus: EventBus,
    private val remoteConfig: RemoteConfig,
    private val remoteConfigFlag: RemoteConfigFlag?,
    @Suppress("UNUSED_PARAMETER") configProvider: ConfigProvider,
    private val securePairingTracking: SecurePairingTracking,
    private val readerCoreObservabilityAdapterApi: ReaderCoreObservabilityAdapterApi,
) : CardReaderListener {

    /** The reader connected last; null before the first connection or after [disconnect]. */
    @Volatile
    var device: CardReaderDevice? = null
        private set

    /**
     * disconnect does not clear it, so reconnect still works after a disconnect.
     */
    private var lastParameters: ReaderParameters? = null
    /**
     * The callback of the running Bluetooth LE scan, or null. stopScan must pass this same object
     * to the scanner.
     */
    private var bluetoothScan: ScanCallback? = null

    /**
     * Finds readers over [mode]: the Solo readers on the cable at once, or the Bluetooth LE
     * readers as their advertisements come, until [stopScan].
     */
    fun startScan(mode: ConnectionMode, onReaderFound: (ReaderParameters) -> Unit) {
        when (mode) {
            // Cable mode reports each attached USB device that UsbCableTransport recognises as a
            // Solo, synchronously, and leaves no scan running.
            ConnectionMode.CABLE -> (context.getSystemService(Context.USB_SERVICE) as UsbManager).deviceList.values
                .filter { UsbCableTransport.isSolo(it) }
                .forEach {
                    // The Solo service UUID makes connect map these parameters to DeviceId.SOLO.
                    // The USB device name fills the address slot, and all four boolean flags are
                    // false.
                    onReaderFound(ReaderParameters(mode, ServiceUUIDUtils.SOLO_SERVICE_UUID, it.deviceName, it.productName, false, false, false, false))
                }
            ConnectionMode.BLUETOOTH_SMART -> {
                // When the Bluetooth service, its adapter or its LE scanner is missing, or the
                // adapter is off, the method returns without scanning and never calls back.
                val scanner = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)
                    ?.adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner ?: return
                val callback = object : ScanCallback() {
                    override fun onScanResult(callbackType: Int, result: ScanResult) {
                        // Takes the first advertised UUID that is one of the known reader UUIDs,
                        // and ignores results that have none.
                        val uuid = result.scanRecord?.serviceUuids?.map { it.uuid }
                            ?.firstOrNull { it in ServiceUUIDUtils.sumUpReaderUUIDs } ?: return
                        onReaderFound(
                            ReaderParameters(
                                mode, uuid, result.device.address, result.scanRecord?.deviceName,
                                isWubleReader = uuid == ServiceUUIDUtils.GMX_WUBLE_SERVICE_UUID,
                                isPinCSR = uuid == ServiceUUIDUtils.GMX_PINCSR_SERVICE_UUID ||
                                    uuid == ServiceUUIDUtils.GMX_PINCSR_WAKE_FIX_SERVICE_UUID,
                                isPinLite = uuid == ServiceUUIDUtils.GMX_PIN_LITE_SERVICE_UUID ||
                                    uuid == ServiceUUIDUtils.GMX_PIN_LITE_V2_SERVICE_UUID,
                                isPinCless = uuid == ServiceUUIDUtils.GMX_PIN_CLESS_SERVICE_UUID,
                            ),
                        )
                    }
                }
                // Stopping the earlier scan first keeps only one callback registered and stored.
                stopScan()
                bluetoothScan = callback
                // Uses one filter per known reader UUID in low-latency mode. Results keep arriving
                // until stopScan.
                scanner.startScan(
                    ServiceUUIDUtils.sumUpReaderUUIDs.map { ScanFilter.Builder().setServiceUuid(ParcelUuid(it)).build() },
                    ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                    callback,
                )
            }
        }
    }

    fun stopScan() {
        // Does nothing when no Bluetooth scan runs, which includes after a cable scan.
        val callback = bluetoothScan ?: return
        bluetoothScan = null
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.bluetoothLeScanner?.stopScan(callback)
    }

    /** Drops the current reader and connects to the one [parameters] name. */
    fun connect(parameters: ReaderParameters): CardReaderDevice {
        // The old device is told to close and is dropped before the new one is built.
        disconnect()
        lastParameters = parameters
        return PinPlusReaderDevice(
            this, CardReaderDevice.DeviceId.fromServiceUuid(parameters.serviceUUID), parameters,
            remoteConfig, remoteConfigFlag, securePairingTracking, readerCoreObservabilityAdapterApi,
        ).also {
            // Stored before its connection starts, so device already names it while it connects.
            device = it
            it.connect()
        }
    }

    /** Connects again to the reader connected last; false when there was none. */
    fun reconnect(): Boolean {
        // Returns false without disconnecting when connect has never been called. Otherwise a
        // fresh device is built from the saved parameters.
        connect(lastParameters ?: return false)
        return true
    }

    fun disconnect() {
        device?.disconnect()
        // Cleared so the closed device is no longer handed out.
        device = null
    }

    override fun onCardReaderReady(device: CardReaderDevice) {
        eventBus.post(CardReaderReadyEvent(device))
    }

    override fun onCardReaderDeviceInfo(device: CardReaderDevice) {
        // Posted sticky so that subscribers registering later still receive it. The event itself
        // carries no data.
        eventBus.postSticky(CardReaderDeviceInfoEvent())
    }

    override fun onCardReaderError(device: CardReaderDevice, error: CardReaderError) {
        // Logs the error's name before posting it; for example, PARSE_ERROR gives the parameters
        // {error=PARSE_ERROR}.
        readerCoreObservabilityAdapterApi.logEvent("card_reader_error", mapOf("error" to error.name))
        eventBus.post(CardReaderErrorEvent(error))
    }
}
