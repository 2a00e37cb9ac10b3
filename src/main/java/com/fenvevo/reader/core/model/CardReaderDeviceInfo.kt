package com.fenvevo.reader.core.model

import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.TransferEndpointResult
import javax.inject.Inject

/** What the reader told about itself in its last device info answer. */
class CardReaderDeviceInfo @Inject internal constructor(
    val deviceId: CardReaderDevice.DeviceId,
    val batteryLevel: Int,
    val serialNumber: String?,
    val firmwareVersionString: String?,
    val firmwareVersionInt: Int?,
    val baseFirmwareVersion: Int?,
    val bluetoothFirmwareVersion: String?,
    val deviceName: String?,
    val connectionMode: ConnectionMode,
    val isInBornState: Boolean?,
    /** The software-update endpoint (tag E0), when it was asked for. */
    internal val transferEndpointResult: TransferEndpointResult?,
) {
    override fun toString(): String =
        "CardReaderDeviceInfo($deviceId, serial=$serialNumber, firmware=$firmwareVersionString, battery=$batteryLevel, $connectionMode)"
}
