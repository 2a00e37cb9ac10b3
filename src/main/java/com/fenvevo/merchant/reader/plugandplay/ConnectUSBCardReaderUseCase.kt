/*
 * Connects a card reader over USB. It first enables the card reader payment option and toggles
 * solo USB mode, then makes up to two timed connection attempts. Each attempt registers this
 * object on the event bus, switches the setup controller to cable mode and suspends. Bus callbacks
 * then drive a chain: a USB connection event starts a cable scan, a ready event sends a
 * device-info request, and a device-info event resumes with success. Error events and
 * failed-connection events resume with failure instead. The stored continuation is shared between
 * the suspending call and the callbacks, and it is cleared whenever the bus is unregistered.
 */
package com.fenvevo.merchant.reader.plugandplay

import com.fenvevo.android.logging.Log
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.cardreader.events.CardReaderDeviceInfoEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController
import com.fenvevo.merchant.reader.events.UsbConnectionEvent
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.reader.core.Devices.CardReaderDevice
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.model.ConnectionMode
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectUSBCardReaderUseCase @Inject constructor(
    private val cardReaderSetupController: CardReaderSetupController,
    private val toggleSoloUsbModeUseCase: ToggleSoloUsbModeUseCase,
    private val enableCardReaderPaymentOptionUseCase: EnableCardReaderPaymentOptionUseCase,
    private val eventBusWrapper: EventBusWrapper
) {

    /**
     * Holds a value only while an attempt is suspended. Callbacks that arrive after it is cleared
     * resume nothing, because every use goes through a safe call.
     */
    private var continuation: CancellableContinuation<Result<Any?>>? = null

    /**
     * Suspends until the card reader event callbacks resume the stored continuation.
     */
    private suspend fun doConnectUSBCardReader(): Result<Any?> {
        return suspendCancellableCoroutine { continuation ->
            Log.v("Connecting USB card reader")
            // The continuation is stored and the bus registered before the controller calls. This
            // way, events raised by those calls reach the callbacks and find something to resume.
            this.continuation = continuation
            subscribe()
            cardReaderSetupController.setConnectionMode(ConnectionMode.CABLE)
            cardReaderSetupController.forgetSelectedReaderType()
            cardReaderSetupController.onUsbInterfaceSelected()
            // Cancellation, including the timeout from withTimeoutOrNull in invoke, unregisters
            // the bus so a stale attempt stops receiving events.
            this.continuation?.invokeOnCancellation {
                unSubscribe()
            }
        }
    }

    private fun resumeAndUnsubscribe(result: Result<Any?>) {
        // The lambda runs if the coroutine was cancelled before the resumed value could be
        // delivered. In that case the result is dropped and only logged.
        continuation?.resume(result) {
            Log.v("Coroutine cancelled: ${it.message}")
        }
        unSubscribe()
    }

    private fun sendGetDeviceInfoCommand(cardReader: CardReaderDevice) {
        Log.v("sendGetDeviceInfoCommand() called")
        // Only this device type offers deviceInfo. Any other reader ends the attempt with a
        // failure instead of waiting for the timeout.
        if (cardReader is PinPlusReaderDevice) {
            cardReader.deviceInfo()
        } else {
            Log.e("Card reader is not a PinPlusReaderDevice")
            val exception = Exception("Card reader is not a PinPlusReaderDevice")
            resumeAndUnsubscribe(Result.failure(exception))
        }
    }

    /**
     * Launches a scan for card readers connected by cable.
     */
    private fun startDeviceScan() {
        Log.v("startDeviceScan() called")
        cardReaderSetupController.startDeviceScan(ConnectionMode.CABLE, false)
    }

    private fun subscribe() {
        Log.v("subscribe() called ... registering event bus")
        try {
            eventBusWrapper.register(this)
        } catch (e: EventBusException) {
            Log.e("Failed to register event bus: ${e.message}")
        }
    }

    private fun unSubscribe() {
        Log.v("unSubscribe() called ... unregistering event bus")
        try {
            eventBusWrapper.unregister(this)
        } catch (e: EventBusException) {
            Log.e("Failed to unregister event bus: ${e.message}")
        }
        // Clearing the field makes later resumeAndUnsubscribe calls do nothing until the next
        // attempt stores a new continuation.
        continuation = null
    }

    suspend operator fun invoke(): Result<Any?> {
        val isOptionEnabled = enableCardReaderPaymentOptionUseCase()
        if (!isOptionEnabled) {
            return Result.failure(Exception("Failed to enable card reader payment option"))
        }

        // The toggle result is only logged. The connection attempts run whether or not the toggle
        // succeeded.
        val isSoloUsbModeToggled = toggleSoloUsbModeUseCase()
        Log.v("isSoloUsbModeToggled result = $isSoloUsbModeToggled")

        // With MAX_CONNECTION_ATTEMPTS of 2, attempt runs as 0 and 1 and logs "0/2" then "1/2". If
        // attempt 0 times out or fails, attempt 1 starts. If both fail, the loop ends and the
        // exceeded-attempts failure is returned.
        for (attempt in 0 until MAX_CONNECTION_ATTEMPTS) {
            // After CONNECTION_TIMEOUT ms this cancels the suspended call and yields null rather
            // than throwing.
            val result = withTimeoutOrNull(CONNECTION_TIMEOUT) {
                doConnectUSBCardReader()
            }
            if (result == null || result.isFailure) {
                Log.v("Connection attempt $attempt/$MAX_CONNECTION_ATTEMPTS failed")
                // Makes sure the bus is unregistered and the continuation cleared before the next
                // attempt registers again.
                unSubscribe()
            } else {
                return result
            }
        }

        return Result.failure(Exception("Exceeded max connection attempts"))
    }

    /**
     * All callbacks run on the main thread, so they never run concurrently with one another.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderError(event: CardReaderErrorEvent) {
        Log.v("CardReaderErrorEvent received")
        val exception = Exception("Card reader error")
        resumeAndUnsubscribe(Result.failure(exception))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderReady(event: CardReaderReadyEvent) {
        Log.v("CardReaderReadyEvent received ... sending get device info command")
        val cardReader = event.device
        sendGetDeviceInfoCommand(cardReader)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceInfoReceived(event: CardReaderDeviceInfoEvent) {
        Log.v("CardReaderDeviceInfoEvent received")
        // The event's contents are ignored, and success always carries true.
        resumeAndUnsubscribe(Result.success(true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUSBConnectionEvent(event: UsbConnectionEvent) {
        Log.v("UsbConnectionEvent received in ConnectUSBCardReaderUseCase ... starting device scan")
        // A scan here is what should lead to the ready event that continues the chain.
        startDeviceScan()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUSBConnectionFailedEvent(event: UsbConnectionFailedEvent) {
        Log.v("UsbConnectionFailedEvent received")
        val exception = Exception("Solo USB connection failed")
        resumeAndUnsubscribe(Result.failure(exception))
    }

    private companion object {
        @Deprecated("Move to DI if need to update")
        const val CONNECTION_TIMEOUT = 30_000L
        @Deprecated("Move to DI if need to update")
        const val MAX_CONNECTION_ATTEMPTS = 2
    }
}
