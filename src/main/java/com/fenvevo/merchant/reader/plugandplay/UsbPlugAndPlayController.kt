/*
 * Reacts to a Solo card reader being plugged in or removed over USB, acting only when two feature
 * flags and the register-app configuration all allow it. On connection it checks eligibility
 * synchronously. Then, in a background coroutine, it asks for USB permission, runs the connect use
 * case and shows a success or failure toast based on the returned Result. On disconnection it
 * shows a disconnected toast, while identification through isSolo is not gated by these checks.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.hardware.usb.UsbDevice
import com.fenvevo.android.logging.Log
import com.fenvevo.core.featureflag.local.FeatureFlagConfiguration
import com.fenvevo.core.featureflag.local.FeatureUtils
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class UsbPlugAndPlayController @Inject constructor(
    private val featureUtils: FeatureUtils,
    private val configProvider: ConfigProvider,
    private val soloUsbIdentifier: SoloUsbIdentifier,
    private val toastHelper: UsbPlugAndPlayToastHelper,
    private val connectUSBCardReaderUseCase: ConnectUSBCardReaderUseCase,
    private val checkUsbPermissionsUseCase: CheckUsbPermissionsUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : UsbPlugAndPlay {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and the launches after it;
     * all work runs on the IO dispatcher.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    private fun isSoloPlugAndPlayEnabled(): Boolean {
        val isPlugAndPlayEnabled = featureUtils.isFeatureEnabled(FeatureFlagConfiguration.SOLO_PLUG_AND_PLAY)
        val isSoloUsbEnabled = featureUtils.isFeatureEnabled(FeatureFlagConfiguration.SOLO_USB)
        val isRegisterApp = configProvider.isRegisterApp
        // All three must hold. For example, a register app with SOLO_USB on but SOLO_PLUG_AND_PLAY
        // off yields false.
        return (isPlugAndPlayEnabled && isSoloUsbEnabled && isRegisterApp).also {
            Log.v("isSoloPlugAndPlayEnabled = [ $it ]")
        }
    }

    private suspend fun showUserNotification(result: Result<*>) {
        when {
            result.isFailure ->
                toastHelper.showToast(UsbPlugAndPlayToastHelper.ConnectionState.USB_CONNECTION_FAILED)

            else ->
                toastHelper.showToast(UsbPlugAndPlayToastHelper.ConnectionState.USB_CONNECTION_SUCCESSFUL)
        }
    }

    override fun handleSoloUsbDisconnection() {
        Log.v("handleSoloUsbDisconnection")
        if (!isSoloPlugAndPlayEnabled()) return
        coroutineScope.launch {
            toastHelper.showToast(UsbPlugAndPlayToastHelper.ConnectionState.USB_DISCONNECTED)
        }
    }

    override fun isSolo(usbDevice: UsbDevice): Boolean {
        return soloUsbIdentifier.isSoloVendorAndProductId(usbDevice).also {
            Log.v("isSolo vendor and product id = [ $it ]")
        }
    }

    override fun startSoloUsbConnection(usbDevice: UsbDevice) {
        Log.v("startSoloUsbConnection: $usbDevice")
        // Because && short-circuits, isEligibleToConnect is neither called nor logged when the
        // feature is disabled.
        if (!(isSoloPlugAndPlayEnabled() && soloUsbIdentifier.isEligibleToConnect().also {
                Log.v("isEligibleToConnect: $it")
            })
        ) {
            return
        }
        coroutineScope.launch {
            val isPermissionGranted = checkUsbPermissionsUseCase(usbDevice).also {
                Log.v("isPermissionGranted: $it")
            }
            if (!isPermissionGranted) {
                Log.v("USB permissions not granted ... returning")
                // A denied permission ends the attempt silently, with no toast.
                return@launch
            }

            // A failure captured in the returned Result shows the failure toast; anything else
            // shows the success toast.
            connectUSBCardReaderUseCase().also { showUserNotification(it) }
        }
    }
}
