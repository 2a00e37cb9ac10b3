package com.fenvevo.merchant.reader.helpers

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import javax.inject.Inject

/** Reads and switches the phone's Bluetooth adapter. */
@SuppressLint("MissingPermission")
class BluetoothHelper @Inject constructor(context: Context) {
    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    val isBluetoothEnabled: Boolean
        get() = adapter?.isEnabled == true

    /** False when there is no adapter or the switch was refused. */
    @Suppress("DEPRECATION")
    fun enableBluetooth(): Boolean = adapter?.enable() == true

    @Suppress("DEPRECATION")
    fun disableBluetooth(): Boolean = adapter?.disable() == true
}
