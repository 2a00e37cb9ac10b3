/*
 * Sorts UsbDevice values by their deviceName string, using compareValues, which places null before
 * non-null.
 */
package com.evledor

import android.hardware.usb.UsbDevice
import java.util.Comparator

// Compare UsbDevices by name
class DiscoverUsbDeviceNameComparator : Comparator<UsbDevice> {
    override fun compare(left: UsbDevice, right: UsbDevice): Int {
        return compareValues(left.deviceName, right.deviceName)
    }
}
