/*
 * Reads device information from the card reader and returns it as a Result instead of throwing.
 * invoke checks that the reader is ready, then runs getDeviceInfo on the main dispatcher with a
 * ten-second timeout. getDeviceInfo registers a one-shot event-bus subscriber, asks a
 * PinPlusReaderDevice for info and suspends. The first info or error event resumes the coroutine
 * and unregisters the subscriber. On timeout, the cancellation handler unregisters it instead.
 */
package com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate

import com.fenvevo.android.logging.Log
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.cardreader.events.CardReaderDeviceInfoEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.controllers.usecase.IsReaderReadyToTransmitUseCase
import com.fenvevo.merchant.reader.controllers.usecase.model.GetDeviceInfoFailureException
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GetDeviceInfoUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val isReaderReadyToTransmitUseCase: IsReaderReadyToTransmitUseCase,
    private val eventBusWrapper: EventBusWrapper,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    suspend operator fun invoke(tags: String = GET_DEVICE_INFO_DEFAULT_TAGS): Result<CardReaderDeviceInfo> {
        Log.v("GetDeviceInfoUseCase invoked()")

        // Fails fast with CardReaderNotReady, before the event bus or the reader is touched.
        if (!isReaderReadyToTransmitUseCase()) {
            return Result.failure(GetDeviceInfoFailureException.CardReaderNotReady)
        }

        val result = withContext(coroutinesDispatcherProvider.main) {
            // Returns null after 10,000 ms without a resume, which the elvis maps to TimeoutError.
            // The timeout also cancels the suspended continuation in getDeviceInfo.
            withTimeoutOrNull(GET_DEVICE_INFO_TIMEOUT) {
                getDeviceInfo(tags)
            } ?: Result.failure(GetDeviceInfoFailureException.TimeoutError)
        }

        return result
    }

    private suspend fun getDeviceInfo(tags: String): Result<CardReaderDeviceInfo> {
        return suspendCancellableCoroutine { cont ->
            Log.v("Getting device info...")

            // Both MAIN-thread handlers can end the wait, and whichever runs first resumes and
            // unregisters.
            val subscriber = object {
                @Subscribe(threadMode = ThreadMode.MAIN)
                fun onCardReaderDeviceInfo(event: CardReaderDeviceInfoEvent) {
                    Log.d("CardReaderDeviceInfoEvent received in GetDeviceInfoUseCase")

                    eventBusWrapper.removeStickyEvent(event)

                    // The event's own data is not used; the info is read back from the current
                    // device, which may have gone away since the request.
                    val device = readerCoreManager.getDevice()
                    if (device == null) {
                        Log.i("Received CardReaderDeviceInfoEvent with null device info")
                        resumeAndUnsubscribe(Result.failure(GetDeviceInfoFailureException.ReaderNotAvailable))
                        return
                    }

                    val deviceInfo = device.getDeviceInfo()

                    if (deviceInfo == null) {
                        Log.i("Received CardReaderDeviceInfoEvent with null device info")
                        resumeAndUnsubscribe(Result.failure(GetDeviceInfoFailureException.EmptyResult))
                        return
                    }

                    resumeAndUnsubscribe(Result.success(deviceInfo))
                }

                @Subscribe(threadMode = ThreadMode.MAIN)
                fun onCardReaderDisconnect(event: CardReaderErrorEvent) {
                    Log.d("CardReaderErrorEvent received in GetDeviceInfoUseCase")

                    eventBusWrapper.removeStickyEvent(event)

                    // Any CardReaderErrorEvent ends the wait, not only one tied to this request.
                    resumeAndUnsubscribe(Result.failure(GetDeviceInfoFailureException.CardReaderError))
                }

                fun resumeAndUnsubscribe(result: Result<CardReaderDeviceInfo>) {
                    // The empty onCancellation lambda means a result arriving after cancellation
                    // is simply dropped.
                    cont.resume(result) { }
                    eventBusWrapper.unregister(this)
                }
            }

            // Registered before the request is sent, so a reply posted immediately is not missed.
            eventBusWrapper.register(subscriber)

            (readerCoreManager.getDevice() as? PinPlusReaderDevice)?.let { device ->
                device.deviceInfo(tags)

                // Attached only when a request went out; on timeout this handler is the only place
                // the subscriber is unregistered.
                cont.invokeOnCancellation {
                    Log.v("Coroutine cancelled, unSubscribing from event bus")
                    eventBusWrapper.unregister(subscriber)
                }
            } ?: run {
                Log.i("Device is not a PinPlusReaderDevice or is null! Cannot get device info")
                // With no PinPlusReaderDevice, the wait ends at once with ReaderNotAvailable and
                // no request is sent.
                subscriber.resumeAndUnsubscribe(Result.failure(GetDeviceInfoFailureException.ReaderNotAvailable))
            }
        }
    }

    companion object {
        private const val GET_DEVICE_INFO_TIMEOUT = 10 * 1000L
        /**
         * Passed unchanged to the reader when invoke is called without tags.
         */
        const val GET_DEVICE_INFO_DEFAULT_TAGS = "C1C2C3C4C5C6C7C8C9CACBCCCDCECFD0DF1FDF20"
    }
}
