package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice

/** True when the app may use [device], asking the user first when it may not yet. */
interface CheckUsbPermissions {
    suspend operator fun invoke(device: UsbDevice): Boolean
}
