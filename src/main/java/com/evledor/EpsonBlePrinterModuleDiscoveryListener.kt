/*
 * Receives Epson discovery callbacks and stores each found device in the shared concurrent map. It
 * uses the BLE collector when classId is 0 and the USB collector otherwise.
 */
package com.evledor

import com.epson.epos2.discovery.DeviceInfo
import com.epson.epos2.discovery.DiscoveryListener
import java.util.concurrent.ConcurrentHashMap

class EpsonBlePrinterModuleDiscoveryListener(
    val map: ConcurrentHashMap<String, DeviceInfo>,
    val classId: Int
) : DiscoveryListener {

    override fun onDiscovery(deviceInfo: DeviceInfo) {
        when (classId) {
            0 -> EpsonBlePrinterModule.collectBleDevice(map, deviceInfo)
            else -> EpsonBlePrinterModule.collectUsbDevice(map, deviceInfo)
        }
    }
}
