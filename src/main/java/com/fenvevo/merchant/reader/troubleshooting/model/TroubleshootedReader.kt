package com.fenvevo.merchant.reader.troubleshooting.model

import android.os.Parcelable
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeReset
import kotlinx.parcelize.Parcelize

/** The reader being troubleshot: its type and, when it was ever connected, its serial number. */
@Parcelize
data class TroubleshootedReader(
    val readerType: Reader.Type,
    val serialNumber: String? = null,
) : Parcelable {
    fun hasSerialNumber(): Boolean = !serialNumber.isNullOrEmpty()

    /** Readers whose Bluetooth can be reset have screens of their own. */
    fun hasDedicatedTroubleshooting(): Boolean = readerType.canBluetoothBeReset()
}
