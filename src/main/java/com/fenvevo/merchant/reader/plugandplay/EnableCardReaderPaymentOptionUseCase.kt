/*
 * Makes sure the reader payment feature setting is ON, turning it on over the reader RPC channel
 * when it is not. Calling the use case first reads the cached setting from
 * ReaderConfigurationModel and returns true with no network work if it is already ON. Otherwise it
 * sends a settings update and suspends until the response handler reports success (true) or error
 * (false).
 */
package com.fenvevo.merchant.reader.plugandplay

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper
import com.fenvevo.merchant.reader.models.FeatureSetting
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionUpdateSettings
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventGetReaderConfigurationDetails
import com.fenvevo.merchant.reader.network.rpcReaderManager
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine

class EnableCardReaderPaymentOptionUseCase @Inject constructor(
    private val readerConfigurationModel: ReaderConfigurationModel,
    private val rpcReaderManager: rpcReaderManager,
) {
    /**
     * Turns the callback-based settings update into a suspend call: the coroutine stays suspended
     * until one of the handler's methods resumes it.
     */
    private suspend fun enableCardReaderOption(): Boolean =
        suspendCancellableCoroutine { continuation ->

            val callback =
                object : RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails>() {

                    val onCancelLogMsg =
                        "Failed to resume with result because coroutine was cancelled"

                    override fun onSuccess(event: rpcEventGetReaderConfigurationDetails?)  {
                        Log.d("onSuccess received")
                        // Passing an onCancellation lambda to resume means a response that arrives
                        // after the coroutine was cancelled is only logged, not delivered.
                        continuation.resume(true) { Log.w(onCancelLogMsg) }
                    }

                    override fun onError(event: rpcEvent?)  {
                        Log.d("onError received: ${event?.printableErrorMessage}")
                        // Every error response maps to false. The event may be null, hence the
                        // safe call when logging its message.
                        continuation.resume(false) { Log.w(onCancelLogMsg) }
                    }
                }

            readerConfigurationModel.sendUserSettingsUpdate(
                rpcActionUpdateSettings.changeFeatureSetting(
                    "reader_payment",
                    FeatureSetting.ON.name
                ),
                callback,
                rpcReaderManager
            )

            // Cancellation only logs here, and the settings request that was already sent is not
            // withdrawn.
            continuation.invokeOnCancellation { Log.v("Coroutine cancelled") }
        }

    private fun isCardReaderOptionAvailable(): Boolean {
        return (readerConfigurationModel.readerPaymentFeatureSetting == FeatureSetting.ON).also {
            Log.v("isCardReaderOptionAvailable = [ $it ]")
        }
    }

    suspend operator fun invoke(): Boolean {
        return if (isCardReaderOptionAvailable()) {
            true
        } else {
            enableCardReaderOption()
        }
    }
}
