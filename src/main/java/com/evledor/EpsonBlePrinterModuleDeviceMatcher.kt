/*
 * A predicate over discovered Epson devices that tests each one against text: by target when
 * classId is 0, and by device name otherwise.
 */
package com.evledor

import com.epson.epos2.discovery.DeviceInfo

class EpsonBlePrinterModuleDeviceMatcher(
    val text: String,
    val classId: Int
) : Function1<DeviceInfo, Boolean> {

    override fun invoke(deviceInfo: DeviceInfo): Boolean {
        return when (classId) {
            0 -> EpsonBlePrinterModule.matchesTarget(text, deviceInfo)
            else -> EpsonBlePrinterModule.matchesDeviceName(text, deviceInfo)
        }
    }
}
