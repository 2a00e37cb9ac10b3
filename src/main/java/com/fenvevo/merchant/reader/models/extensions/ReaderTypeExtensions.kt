package com.fenvevo.merchant.reader.models.extensions

import com.fenvevo.merchant.reader.models.Reader

/**
 * Whether the Bluetooth of the given reader type can be reset.
 */
fun Reader.Type.canBluetoothBeReset(): Boolean {
    // There is no else branch, so adding a Reader.Type entry stops compilation until it is
    // classified here.
    return when (this) {
        Reader.Type.SOLO,
        Reader.Type.THREE_G,
        Reader.Type.AIR -> true

        Reader.Type.SOLO_UL,
        Reader.Type.AIR_LITE,
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.PIN_PLUS_CLESS -> false
    }
}

/**
 * Whether the Bluetooth of the given reader type can be turned off.
 */
fun Reader.Type.canBluetoothBeTurnedOff(): Boolean {
    // AIR can reset Bluetooth but cannot turn it off; every type that can turn it off can also
    // reset it.
    return when (this) {
        Reader.Type.SOLO,
        Reader.Type.THREE_G -> true

        Reader.Type.SOLO_UL,
        Reader.Type.AIR,
        Reader.Type.AIR_LITE,
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.PIN_PLUS_CLESS -> false
    }
}
