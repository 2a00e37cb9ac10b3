/*
 * Bluetooth LE transport for the Air reader family, which TransportController picks when the
 * service UUID maps to AIR. Everything except the write type comes from BtSmartPinPlusTransport.
 */
package com.fenvevo.reader.core.pinplus.transport

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.tracking.SecurePairingTracking
import javax.inject.Inject

/** The Air family over Bluetooth LE: like the PIN+ link, but its pieces go without write response. */
class BtSmartAirTransport @Inject constructor(
    context: Context,
    transportListener: TransportListener,
    readerParameters: ReaderParameters,
    remoteConfig: RemoteConfig,
    cardReaderManager: CardReaderManager,
    securePairingTracking: SecurePairingTracking,
) : BtSmartPinPlusTransport(context, transportListener, readerParameters, remoteConfig, cardReaderManager, securePairingTracking) {
    /**
     * onServicesDiscovered sets this on the write characteristic, so each piece goes out as a
     * write without response.
     */
    override val writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
}
