/*
 * Sends a one-off text command to the reader over a USB cable transport and reports whether it was
 * sent. The suspend call links a listener stub to a callback, builds the transport with that stub,
 * and then waits. When the transport reports ready, the command is written. The sent or error
 * event resumes the coroutine with true or false and detaches the callback.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.pinplus.transport.UsbCableTransport
import com.fenvevo.reader.core.utils.HexUtils
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine

class ToggleSoloUsbModeUseCase @Inject constructor(private val context: Context) {
    suspend operator fun invoke(): Boolean =
        suspendCancellableCoroutine { continuation ->
            val usbTransportListenerStub = UsbTransportListenerStub()
            var usbCableTransport: UsbCableTransport? = null
            val usbTransportCallback =
                object : UsbTransportListenerStub.UsbTransportCallback {

                    val onCancelLogMsg =
                        "Failed to resume with result because coroutine was cancelled"

                    override fun onTransportReady() {
                        Log.v("onTransportReady ... sending toggle usb command")
                        usbCableTransport?.sendData(toggleUSbCommand)
                    }

                    override fun onError() {
                        Log.v("onError")
                        continuation.resume(false) { Log.w(onCancelLogMsg) }
                        removeCallback()
                    }

                    override fun onMessageSent() {
                        Log.v("onMessageSent")
                        continuation.resume(true) { Log.w(onCancelLogMsg) }
                        removeCallback()
                    }

                    // Detaches this object from the stub; it is called after a result and on
                    // cancellation.
                    fun removeCallback() {
                        usbTransportListenerStub.callback = null
                    }
                }
            // The callback is attached before the transport is built, so the stub already has a
            // receiver at the moment the transport is given it.
            usbTransportListenerStub.callback = usbTransportCallback
            usbCableTransport = UsbCableTransport(context, usbTransportListenerStub)

            continuation.invokeOnCancellation {
                Log.v("Coroutine cancelled")
                usbTransportCallback.removeCallback()
            }
        }

    /**
     * Recomputed from the current default locale on every read. For example, language en with
     * country UK gives TOGGLE_USB:lang=en-GB, which is encoded to bytes as UTF-8.
     */
    val toggleUSbCommand: ByteArray
        get() {
            val locale = Locale.getDefault()
            // The reader expects the ISO country code GB rather than UK
            val country = if (locale.country == "UK") "GB" else locale.country
            val langISO3 = "${locale.language}-$country"
            return "TOGGLE_USB:lang=$langISO3".toByteArray().also {
                Log.v("Toggle usb command: ${HexUtils.bsToString(it)}")
            }
        }
}
