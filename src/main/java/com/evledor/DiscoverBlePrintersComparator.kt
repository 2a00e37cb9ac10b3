package com.evledor

import com.epson.epos2.discovery.DeviceInfo
import java.util.Comparator

// Orders discovered devices by name, falling back to the target
class DiscoverBlePrintersComparator : Comparator<DeviceInfo> {
    override fun compare(left: DeviceInfo, right: DeviceInfo): Int {
        // A missing name falls back to the target, and both missing to empty text, which sorts
        // first; comparison is case-sensitive.
        val lname = left.deviceName ?: left.target ?: ""
        val rname = right.deviceName ?: right.target ?: ""
        return lname.compareTo(rname)
    }
}
