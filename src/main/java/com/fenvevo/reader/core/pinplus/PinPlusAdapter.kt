package com.fenvevo.reader.core.pinplus

import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.android.logging.Log
import com.fenvevo.core.featureflag.remote.RemoteConfigFlag
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.model.CardReaderParseErrorException
import com.fenvevo.reader.core.pinplus.util.SecppUtils
import com.fenvevo.reader.core.tracking.SecurePairingTracking
import javax.inject.Inject

/**
 * The SecPP side of a reader link: sends the command frames over the [TransportController] and
 * reads the unprotected answer frames back into [ReaderResponse]s.
 */
class PinPlusAdapter @Inject constructor(
    context: Context,
    readerParameters: ReaderParameters,
    listener: TransportController.TransportControllerListener,
    remoteConfig: RemoteConfig,
    @Suppress("UNUSED_PARAMETER") remoteConfigFlag: RemoteConfigFlag?,
    cardReaderManager: CardReaderManager,
    securePairingTracking: SecurePairingTracking,
) {
    private val transportController =
        TransportController(context, readerParameters, listener, remoteConfig, cardReaderManager, securePairingTracking)

    fun connect() = transportController.connect()

    fun send(frame: ByteArray) = transportController.send(frame)

    fun disconnect() = transportController.disconnect()

    /** The answer's payload; a frame that cannot be read (or a protected one) gives [CardReaderError.PARSE_ERROR]. */
    fun toReaderResponse(frame: ByteArray): ReaderResponse = try {
        ReaderResponse(SecppUtils.parseUnprotectedMessage(frame), null)
    } catch (e: CardReaderParseErrorException) {
        Log.w("Unreadable reader frame: ${e.message}")
        ReaderResponse(frame, CardReaderError.PARSE_ERROR)
    }
}
