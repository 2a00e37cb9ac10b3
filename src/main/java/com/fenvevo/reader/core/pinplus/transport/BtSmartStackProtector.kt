package com.fenvevo.reader.core.pinplus.transport

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.reader.core.CardReaderManager
import javax.inject.Inject

/**
 * Watches the phone's Bluetooth switch while a reader is connected over Bluetooth LE, so that the
 * link is dropped cleanly when Bluetooth turns off instead of waiting on a dead GATT connection.
 */
class BtSmartStackProtector @Inject constructor(
    private val context: Context,
    private val callback: Callback,
    @Suppress("UNUSED_PARAMETER") remoteConfig: RemoteConfig,
    @Suppress("UNUSED_PARAMETER") cardReaderManager: CardReaderManager,
) : BroadcastReceiver() {

    interface Callback {
        fun onBluetoothTurnedOff()
    }

    private var registered = false

    fun register() {
        context.registerReceiver(this, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        registered = true
    }

    fun unregister() {
        if (registered) context.unregisterReceiver(this)
        registered = false
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF -> callback.onBluetoothTurnedOff()
        }
    }
}
