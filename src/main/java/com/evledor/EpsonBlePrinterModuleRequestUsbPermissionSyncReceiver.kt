/*
 * Handles the USB permission broadcast for one device and hands the outcome to a thread blocked on
 * the latch. The result is stored in the shared granted flag.
 */
package com.evledor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class EpsonBlePrinterModuleRequestUsbPermissionSyncReceiver(
    private val action: String,
    private val usbManager: UsbManager,
    private val device: UsbDevice,
    private val granted: AtomicBoolean,
    private val latch: CountDownLatch
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (null == intent) return
        if (intent.action != action) return

        // Permission counts as granted if the broadcast says so or the manager already reports it
        // for the device.
        val permitted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) ||
            usbManager.hasPermission(device)

        // The flag is set before countDown, so a thread returning from await sees the result.
        granted.set(permitted)
        latch.countDown()
    }
}
