/*
 * Reports whether the card reader can transmit, waking it first if needed: it returns true at once
 * when the core manager says it is ready, otherwise suspends on the wakeup use case and returns
 * true unless that fails.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import javax.inject.Inject

class IsReaderReadyToTransmitUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val wakeupCardReaderUseCase: WakeupCardReaderUseCase,
) {
    suspend operator fun invoke(): Boolean {
        // If the reader device is saved and ready to transmit, we can use it
        if (readerCoreManager.isReadyToTransmit) return true
        Log.v("Card reader is saved but not connected. Waking up the device...")
        val device = wakeupCardReaderUseCase()
        // Only the failure flag matters here; the woken device is not used, so callers get just a
        // yes or no.
        return if (device.isFailure) {
            Log.v("Reader not ready to transmit, aborting")
            false
        } else {
            true
        }
    }
}
