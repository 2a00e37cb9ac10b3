/*
 * Orders Epson discovery results alphabetically by device name. It falls back to the target when
 * the name is null, and to an empty string when both are null.
 */
package com.evledor

import com.epson.epos2.discovery.DeviceInfo
import java.util.Comparator

class DiscoverUsbPrintersComparator : Comparator<DeviceInfo> {
    override fun compare(left: DeviceInfo, right: DeviceInfo): Int {
        val lname = left.deviceName ?: left.target ?: ""
        val rname = right.deviceName ?: right.target ?: ""
        return lname.compareTo(rname)
    }
}
