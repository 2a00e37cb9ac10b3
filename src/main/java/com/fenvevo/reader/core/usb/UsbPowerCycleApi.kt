package com.fenvevo.reader.core.usb

/** Cuts and restores the power of the USB port the reader hangs on. */
interface UsbPowerCycleApi {
    /** True once the power cycle was asked for. */
    fun runUsbPowerCycle(): Boolean
}
