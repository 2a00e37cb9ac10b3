package com.fenvevo.reader.core.model

import java.util.UUID
import javax.inject.Inject

/**
 * A reader found by a scan: how to reach it ([address] is the Bluetooth address, or the USB device
 * name for a cable) and which reader family its service UUID names.
 */
data class ReaderParameters @Inject constructor(
    val connectionMode: ConnectionMode,
    val serviceUUID: UUID,
    val address: String,
    val bluetoothName: String?,
    val isWubleReader: Boolean,
    val isPinCSR: Boolean,
    val isPinLite: Boolean,
    val isPinCless: Boolean,
)
