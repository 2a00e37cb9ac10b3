/*
 * Asks Android for permission to use a given USB device and suspends the caller until an answer
 * arrives or 30 seconds pass. invoke stores the device and fetches the UsbManager. It resolves at
 * once with false when no device is connected, or with true when permission is already held.
 * Otherwise it registers a broadcast receiver and sends a permission request whose PendingIntent
 * fires that receiver, and handlePermissionResult unregisters it and resumes the stored
 * continuation. The continuation, manager and device live in lateinit fields that each call
 * overwrites.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class CheckUsbPermissionsUseCase @Inject constructor(
    private val context: Context,
    private val soloUsbIdentifier: SoloUsbIdentifier,
) : CheckUsbPermissions {

    /**
     * Assigned inside invoke before the request is sent, so it is set by the time the receiver's
     * broadcast can resume it.
     */
    private lateinit var continuation: CancellableContinuation<Boolean>

    private lateinit var usbManager: UsbManager

    private lateinit var usbDevice: UsbDevice

    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_USB_PERMISSION == intent.action) {
                val permissionGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                handlePermissionResult(permissionGranted)
            }
        }
    }

    private fun handlePermissionResult(permissionGranted: Boolean) {
        // Permission counts as granted if either the manager already reports it or the broadcast
        // extra says so; a missing extra reads as false.
        val permission = isPermissionGranted(usbDevice) || permissionGranted
        Log.v("handlePermissionResult: $permission")
        // The receiver is unregistered before resuming, so it does not stay registered after the
        // result.
        unregister()
        continuation.resume(permission) {
            Log.v("Coroutine cancelled")
        }
    }

    private fun isPermissionGranted(usbDevice: UsbDevice): Boolean {
        Log.v("isPermissionGranted")
        return usbManager.hasPermission(usbDevice)
    }

    private fun register() {
        val filter = IntentFilter(ACTION_USB_PERMISSION)
        // Not exported, so broadcasts from other apps are not delivered to this receiver.
        context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    private fun requestForUsbPermissions(device: UsbDevice) {
        Log.v("requestForUsbPermissions")
        register()

        val intent = Intent(ACTION_USB_PERMISSION)
        // Request code 0 and the fixed action mean every call maps to the same PendingIntent.
        val permissionIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )
        usbManager.requestPermission(device, permissionIntent)
    }

    internal fun unregister() {
        context.unregisterReceiver(usbReceiver)
    }

    override suspend operator fun invoke(device: UsbDevice): Boolean {
        this.usbDevice = device
        // Gives up with false if no answer arrives within the timeout.
        return withTimeoutOrNull(REQUEST_USB_PERMISSIONS_TIMEOUT_MILLIS) {
            suspendCancellableCoroutine { continuation ->
                this@CheckUsbPermissionsUseCase.continuation = continuation
                // Set here before the first isPermissionGranted call, which reads it.
                usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

                if (!soloUsbIdentifier.isAnyUsbDeviceConnected()) {
                    Log.v("No USB device attached")
                    continuation.resume(false) {
                        Log.w("Coroutine cancelled")
                    }
                    return@suspendCancellableCoroutine
                }

                if (isPermissionGranted(device)) {
                    Log.v("Permission already granted")
                    continuation.resume(true) {
                        Log.w("Coroutine cancelled")
                    }
                    return@suspendCancellableCoroutine
                }

                requestForUsbPermissions(device)
                // Cancellation, including the timeout, unregisters the receiver. It is only
                // registered past the early returns, so those paths need no unregister.
                continuation.invokeOnCancellation { unregister() }
            }
        } ?: false
    }

    private companion object {
        const val ACTION_USB_PERMISSION = "com.fenvevo.merchant.USB_PERMISSION"
        /**
         * 30_000 ms is 30 seconds before invoke gives up with false.
         */
        const val REQUEST_USB_PERMISSIONS_TIMEOUT_MILLIS = 30_000L
    }
}
