/*
 * Reports whether the printer on a saved Solo card reader is reachable, as a SoloPrinterResult.
 * The reader must be a saved Solo over Bluetooth Smart with Bluetooth enabled. If the reader is
 * not ready to transmit, it is woken up first. The device's callback-based printer status query is
 * then wrapped in a cancellable coroutine and bounded by a timeout. Two mutexes keep concurrent
 * callers from waking the reader or querying the printer at the same time, and each failure path
 * maps to one of three preset error results.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.Devices.SoloPrinterResponseListener
import com.fenvevo.reader.core.model.ConnectionMode
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GetIsSoloPrinterConnectedUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val soloUsbIdentifier: SoloUsbIdentifier,
    private val bluetoothHelper: BluetoothHelper,
    private val wakeupCardReaderUseCase: WakeupCardReaderUseCase,
) {
    /**
     * The three error results are built once and returned as the same instances on every failing
     * call.
     */
    private val incompatibleCardReaderSetup = SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.INCOMPATIBLE_CARD_READER_SETUP)
    private val cardReaderUnavailable = SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.CARD_READER_UNAVAILABLE)
    private val timeoutError = SoloPrinterResult.Error(errorCode = SoloPrinterResultErrorCode.TIMEOUT_ERROR)

    /**
     * Serializes wakeups, so concurrent invocations that find the reader not ready run
     * wakeupCardReaderUseCase one after another.
     */
    private val lockForWaking = Mutex()
    /**
     * Allows only one printer status query at a time, since each query registers a listener on the
     * device.
     */
    private val connectionCheckLock = Mutex()

    /**
     * Returns true only when a saved reader type exists and is SOLO, Bluetooth is enabled, and the
     * USB identifier reports BLUETOOTH_SMART.
     */
    private fun isSoloOverBluetooth() = (
        readerPreferencesManager.savedReaderType.let { savedReaderType ->
            (
                savedReaderType != null &&
                    (readerPreferencesManager.savedReaderType == Reader.Type.SOLO) &&
                    bluetoothHelper.isBluetoothEnabled &&
                    soloUsbIdentifier.getConnectionMode() == ConnectionMode.BLUETOOTH_SMART
                )
                .also { Log.v("isSoloOverBluetooth(): result = [ $it ]") }
        }
        )

    /**
     * Suspends until the device delivers its first printer result or the caller is cancelled.
     */
    private suspend fun isSoloPrinterConnected(device: PinPlusReaderDevice): SoloPrinterResult =
        suspendCancellableCoroutine { continuation ->
            device.getSoloPrinterStatus(object : SoloPrinterResponseListener {
                override fun onSoloPrinterResult(soloPrinterResult: SoloPrinterResult) {
                    // Only the first result resumes the coroutine; any later callback is logged
                    // and dropped, because resuming twice would throw.
                    if (!continuation.isCompleted) {
                        // If the coroutine is cancelled while this result is being delivered, the
                        // lambda removes the device's printer listener.
                        continuation.resume(soloPrinterResult) {
                            Log.v("isSoloPrinterConnected() coroutine cancelled ... removing listener")
                            device.removeSoloPrinterResponseListener()
                        }
                    } else {
                        Log.w("isSoloPrinterConnected() continuation already completed ... ignoring second result")
                    }
                }
            })
            // In case the calling coroutine is cancelled, this callback will be triggered.
            // We want to ensure proper resource cleanup (e.g. unregistering listeners)
            // not to leak or mess up future. This function suspends until a callback returns or this
            // coroutine is cancelled
            continuation.invokeOnCancellation {
                // Runs when the caller is cancelled before a result arrives, including when the
                // timeout in invoke expires, so the listener is unregistered.
                Log.v("isSoloPrinterConnected() coroutine cancelled ... removing listener")
                device.removeSoloPrinterResponseListener()
            }
        }

    /**
     * Each branch either returns an error early or falls through to the printer query. For
     * example, a saved Solo that is not ready, whose wakeup fails, yields cardReaderUnavailable.
     */
    suspend operator fun invoke(): SoloPrinterResult {
        // In order for this use case to succeed, reader must be saved, wakeup and over bluetooth
        return isSoloOverBluetooth().let { isOverBluetooth ->
            when (isOverBluetooth) {
                // A reader that is not a saved Solo over Bluetooth ends the check here, and no
                // wakeup is attempted.
                false -> incompatibleCardReaderSetup
                true -> {
                    // Card reader wakeup should be triggered only in cases its not connected.
                    // If its already connected, then we do not want the wakeup functionality to be triggered at all
                    when (readerCoreManager.isReadyToTransmit()) {
                        false -> {
                            Log.v("Solo is saved but not connected. Cleaning and waking up the device.")
                            lockForWaking.withLock {
                                wakeupCardReaderUseCase()
                                    .let { wakeupResult ->
                                        when (wakeupResult.isFailure) {
                                            true -> {
                                                Log.v("Wakeup card reader failed: ${wakeupResult.exceptionOrNull()}")
                                                cardReaderUnavailable
                                            }

                                            // Null signals that the wakeup succeeded. The ?.let
                                            // after this when returns early only on a non-null
                                            // error.
                                            false -> null // means continue execution
                                        }
                                    }
                            }
                        }

                        else -> null // means continue execution
                    }
                        ?.let { return it }

                    // A null device or one that is not a PinPlusReaderDevice gives
                    // cardReaderUnavailable.
                    return readerCoreManager.getDevice()
                        ?.let { device ->
                            when (device is PinPlusReaderDevice) {
                                // The 20 second limit also covers the time spent waiting for
                                // connectionCheckLock. When the limit expires, withTimeoutOrNull
                                // returns null, which maps to timeoutError.
                                true -> withTimeoutOrNull(SOLO_PRINTER_TIMEOUT) {
                                    connectionCheckLock.withLock {
                                        isSoloPrinterConnected(device)
                                    }
                                }.also { Log.v("Solo printer result: $it") } ?: timeoutError

                                false -> {
                                    Log.v("Device is null")
                                    cardReaderUnavailable
                                }
                            }
                        } ?: run {
                        // Reached when readerCoreManager.getDevice() returns null.
                        Log.v("Device is null")
                        cardReaderUnavailable
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * Given in milliseconds, so 20_000L is 20 seconds.
         */
        private const val SOLO_PRINTER_TIMEOUT = 20_000L
    }
}
