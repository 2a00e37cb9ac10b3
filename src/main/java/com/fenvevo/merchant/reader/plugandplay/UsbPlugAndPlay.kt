package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice

/** Connects a Solo as soon as it is plugged in on USB, and tells when it is unplugged. */
interface UsbPlugAndPlay {
    fun isSolo(usbDevice: UsbDevice): Boolean
    fun startSoloUsbConnection(usbDevice: UsbDevice)
    fun handleSoloUsbDisconnection()
}
