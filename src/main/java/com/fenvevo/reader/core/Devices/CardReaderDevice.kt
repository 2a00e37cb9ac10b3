package com.fenvevo.reader.core.Devices

import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.pinplus.util.ServiceUUIDUtils
import java.util.UUID

/** A connected (or connecting) card reader. */
abstract class CardReaderDevice(val deviceId: DeviceId) {

    /** The reader family, told apart by the service UUID the reader advertises. */
    enum class DeviceId {
        AIR, SOLO, SOLO_UL, PIN_PLUS;

        companion object {
            @JvmStatic
            fun fromServiceUuid(uuid: UUID): DeviceId = when (uuid) {
                ServiceUUIDUtils.SOLO_SERVICE_UUID -> SOLO
                ServiceUUIDUtils.SOLO_UL_SERVICE_UUID -> SOLO_UL
                in ServiceUUIDUtils.PINPLUS_SERVICE_UUIDS -> PIN_PLUS
                else -> AIR
            }
        }
    }

    /** True once the transport is open and commands can be sent. */
    abstract val isReadyToTransmit: Boolean

    /** The last device info the reader answered with; null before the first answer. */
    abstract fun getDeviceInfo(): CardReaderDeviceInfo?

    /** Closes the transport; the device cannot be used again. */
    abstract fun disconnect()
}
