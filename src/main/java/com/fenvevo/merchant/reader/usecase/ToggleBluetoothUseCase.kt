/*
 * Flips the Bluetooth state through BluetoothHelper and returns whatever Boolean the helper's
 * disable or enable call gives back.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import javax.inject.Inject

internal class ToggleBluetoothUseCase @Inject constructor(
    private val bluetoothHelper: BluetoothHelper
) {

    operator fun invoke(): Boolean = if (bluetoothHelper.isBluetoothEnabled) {
        bluetoothHelper.disableBluetooth()
    } else {
        Log.d("Bluetooth is disabled. Enabling Bluetooth...")
        bluetoothHelper.enableBluetooth()
    }
}
