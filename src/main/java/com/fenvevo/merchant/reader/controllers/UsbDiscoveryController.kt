/*
 * Checks for an attached USB device that is a Solo reader and reports the outcome on the event
 * bus. discover refreshes the stored device. It posts a failure reason when no device, or no
 * eligible one, is attached. Otherwise it checks USB permission in an IO coroutine, posting
 * UsbConnectionEvent on grant or a PERMISSION_DENIED failure. isPermissionGranted instead answers
 * synchronously from UsbManager, and also refreshes device as a side effect.
 */
package com.fenvevo.merchant.reader.controllers

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.android.logging.Log
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.events.UsbConnectionEvent
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions
import com.fenvevo.merchant.reader.util.ReaderOSUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class UsbDiscoveryController @Inject constructor(
    private val context: Context,
    private val usbManager: UsbManager,
    private val eventBusWrapper: EventBusWrapper,
    private val readerOsUtils: ReaderOSUtils,
    private val soloUsbIdentifier: SoloUsbIdentifier,
    private val checkUsbPermissionsUseCase: CheckUsbPermissions,
    dispatcherProvider: CoroutinesDispatcherProvider,
) {

    /**
     * Read once at construction and replaced by each discover and isPermissionGranted call, so it
     * holds whichever device was last retrieved.
     */
    var device: UsbDevice? = readerOsUtils.retrieveConnectedUsbDevice(context)

    /**
     * SupervisorJob keeps one failed permission check from cancelling the scope, so later discover
     * calls can still launch.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    private fun handleUsbPermission() {
        Log.v("handleUsbPermission()")

        // Copied to a local so the null check holds inside the coroutine even if device is
        // reassigned meanwhile; when it is null, no event is posted at all.
        val usbDevice = device
        if (usbDevice == null) {
            return
        }

        coroutineScope.launch {
            // The result arrives later on the event bus; discover has already returned by the time
            // this check runs.
            if (checkUsbPermissionsUseCase(usbDevice)) {
                // Permission granted
                eventBusWrapper.postEvent(UsbConnectionEvent())
            } else {
                // Permission denied
                eventBusWrapper.postEvent(UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.PERMISSION_DENIED))
            }
        }
    }

    fun discover() {
        Log.d("discover()")
        device = readerOsUtils.retrieveConnectedUsbDevice(context)
        when {
            !soloUsbIdentifier.isAnyUsbDeviceConnected() -> {
                eventBusWrapper.postEvent(UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_USB_DEVICE))
            }
            !soloUsbIdentifier.isEligibleToConnect() -> {
                Log.w("UsbDevice plugged in is not Solo")
                eventBusWrapper.postEvent(UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE))
            }
            else -> {
                handleUsbPermission()
            }
        }
    }

    fun isPermissionGranted(): Boolean {
        Log.v("isPermissionGranted")
        return if (soloUsbIdentifier.isAnyUsbDeviceConnected()) {
            device = readerOsUtils.retrieveConnectedUsbDevice(context)
            val hasPermission = usbManager.hasPermission(device)
            hasPermission
        } else {
            Log.v("No USB device attached")
            false
        }
    }
}
