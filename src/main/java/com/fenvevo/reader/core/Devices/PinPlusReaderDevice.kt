/*
 * Drives one PIN+ family reader through a PinPlusAdapter and a PinPlusReaderThread, both built
 * with this device and the manager. Transport callbacks arrive here and are passed to the thread
 * unchanged. Each request goes to the thread with a callback. That callback parses the
 * ReaderResponse and reports either to the manager (device info and errors) or to the listener
 * registered last for printer or firmware-update results. connect must be called before any
 * request.
 */
package com.fenvevo.reader.core.Devices

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.android.logging.Log
import com.fenvevo.core.featureflag.remote.RemoteConfigFlag
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.model.CardReaderDeviceInfo
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ReaderParameters
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.PinPlusAdapter
import com.fenvevo.reader.core.pinplus.TransportController
import com.fenvevo.reader.core.pinplus.model.CardReaderParseErrorException
import com.fenvevo.reader.core.pinplus.model.PinPlusDeviceInfo
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultMapper
import com.fenvevo.reader.core.pinplus.model.TransferCommandResponse
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand.TransferAction
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SoloFwUpdateResultMapper
import com.fenvevo.reader.core.pinplus.util.SecppUtils
import com.fenvevo.reader.core.tracking.ReaderCoreObservabilityAdapterApi
import com.fenvevo.reader.core.tracking.SecurePairingTracking
import com.fenvevo.reader.core.utils.HexUtils
import javax.inject.Inject

/**
 * A PIN+ family reader (Solo included) on its own [PinPlusReaderThread]: device info, and the
 * transfer endpoints of the Solo printer (ABAB) and software update (ABCD).
 */
class PinPlusReaderDevice @Inject constructor(
    private val manager: CardReaderManager,
    deviceId: DeviceId,
    private val readerParameters: ReaderParameters,
    remoteConfig: RemoteConfig,
    remoteConfigFlag: RemoteConfigFlag?,
    securePairingTracking: SecurePairingTracking,
    private val observabilityAdapter: ReaderCoreObservabilityAdapterApi,
) : CardReaderDevice(deviceId), TransportController.TransportControllerListener {

    /**
     * Receives this device, the manager, and the remote config and pairing tracking, which this
     * class does not use itself.
     */
    private val adapter =
        PinPlusAdapter(manager.context, readerParameters, this, remoteConfig, remoteConfigFlag, manager, securePairingTracking)
    private val thread = PinPlusReaderThread(this, adapter, manager)

    /**
     * Replaced by each device-info answer that parses. A later failed answer leaves the previous
     * value in place.
     */
    @Volatile private var deviceInfo: CardReaderDeviceInfo? = null
    /**
     * The listener is read when the answer arrives, so only the latest registered listener hears a
     * result, even for a command that was sent with an earlier one.
     */
    @Volatile private var soloPrinterResponseListener: SoloPrinterResponseListener? = null
    @Volatile private var soloFwUpdateResponseListener: SoloFwUpdateResponseListener? = null

    /**
     * Taken from the reader thread's state.
     */
    override val isReadyToTransmit: Boolean
        get() = thread.isReady

    override fun getDeviceInfo(): CardReaderDeviceInfo? = deviceInfo

    /** The frame of the last device info answer, the first reader response a payment sends on. */
    @Volatile var deviceInfoResponse: ReaderResponse? = null
        /**
         * Only onDeviceInfo sets it, and only after the answer has parsed.
         */
        private set

    /** Opens the link; the manager hears when the reader is ready or failed. */
    fun connect() = thread.start()

    /**
     * Only interrupts the reader thread; the manager clears its own reference separately.
     */
    override fun disconnect() = thread.interrupt()

    /**
     * All three transport callbacks are handed to the reader thread as they are.
     */
    override fun onTransportReady() {
        thread.onTransportReady()
    }

    override fun onFrameReceived(frame: ByteArray) {
        thread.onFrameReceived(frame)
    }

    override fun onTransportError() {
        thread.onTransportError()
    }

    /** Asks for the device info [tags] (hex text); the answer is kept and the manager told. */
    @JvmOverloads
    fun deviceInfo(tags: String = DEFAULT_DEVICE_INFO_TAGS) {
        // The payload is the module id, then the command id, then the tag bytes, wrapped by
        // assembleUnprotectedMessage.
        val payload = byteArrayOf(PinPlusDeviceInfo.MODULE_ID, PinPlusDeviceInfo.COMMAND_ID) + HexUtils.stringToBytes(tags)
        // The thread calls back with the reader's response, which onDeviceInfo parses.
        thread.send(SecppUtils.assembleUnprotectedMessage(payload), { response -> onDeviceInfo(response) })
    }

    private fun onDeviceInfo(response: ReaderResponse) {
        val error = response.readerError
        // A reader-reported error goes to the manager and leaves both deviceInfo and
        // deviceInfoResponse untouched.
        if (error != null) return manager.onCardReaderError(this, error)
        // A parse failure is logged and reported as PARSE_ERROR. Other exceptions are not caught
        // here.
        val info = try {
            PinPlusDeviceInfo(response)
        } catch (e: CardReaderParseErrorException) {
            observabilityAdapter.logException("Device info not readable: ${e.message}")
            return manager.onCardReaderError(this, CardReaderError.PARSE_ERROR)
        }
        // Uses the name from the scan parameters when the reader reports none.
        deviceInfo = CardReaderDeviceInfo(
            deviceId, info.batteryLevel, info.serialNumber, info.firmwareVersion, info.firmwareVersionInt,
            info.baseFirmwareVersion, info.bluetoothFirmwareVersion, info.deviceName ?: readerParameters.bluetoothName,
            readerParameters.connectionMode, info.isInBornState, info.transferEndpointResult,
        )
        // Both fields are set before the manager is told, so handlers of the device-info event can
        // read the new values.
        deviceInfoResponse = response
        manager.onCardReaderDeviceInfo(this)
    }

    fun getSoloPrinterStatus(listener: SoloPrinterResponseListener) {
        soloPrinterResponseListener = listener
        // A parsed answer maps the SECPP and printer status codes; otherwise the error is mapped.
        // transfer passes a non-null error whenever the answer is null, which keeps error!! from
        // failing.
        transfer(TransferAction.GetSoloPrinterStatus) { answer, error ->
            soloPrinterResponseListener?.onSoloPrinterResult(
                answer?.let { SoloPrinterResultMapper.getSoloPrinterStatusResult(it.secppStatusCode, it.soloPrinterStatusCode) }
                    ?: SoloPrinterResultMapper.mapReaderErrorToSoloPrinterResult(error!!),
            )
        }
    }

    fun transferReceiptData(
        totalReceiptDataSize: Int,
        dataBlock: ByteArray,
        isFirstBlock: Boolean,
        isLastBlock: Boolean,
        listener: SoloPrinterResponseListener,
    ) {
        soloPrinterResponseListener = listener
        // Each call sends one block, with the total receipt size and first/last flags. The caller
        // does the splitting.
        transfer(TransferAction.PrintReceipt(totalReceiptDataSize, dataBlock, isFirstBlock, isLastBlock)) { answer, error ->
            soloPrinterResponseListener?.onSoloPrinterResult(
                answer?.let { SoloPrinterResultMapper.getSoloPrinterPrintingStatusResult(it.secppStatusCode, it.soloPrintingStatusCode) }
                    ?: SoloPrinterResultMapper.mapReaderErrorToSoloPrinterResult(error!!),
            )
        }
    }

    /**
     * Both firmware-update commands share onSoloFwUpdateAnswer and the single listener field.
     */
    fun sendSoloDelegatedToken(delegatedToken: String, merchantId: String, countryCode: String, listener: SoloFwUpdateResponseListener) {
        soloFwUpdateResponseListener = listener
        transfer(TransferAction.SendDelegatedTokenPayload(delegatedToken, merchantId, countryCode), ::onSoloFwUpdateAnswer)
    }

    fun sendStartFirmwareInstallationCommand(listener: SoloFwUpdateResponseListener) {
        soloFwUpdateResponseListener = listener
        transfer(TransferAction.StartInstallation, ::onSoloFwUpdateAnswer)
    }

    /**
     * Uses the answer's firmware-update status code; without an answer, it maps the error that
     * transfer supplied.
     */
    private fun onSoloFwUpdateAnswer(answer: TransferCommandResponse?, error: CardReaderError?) {
        soloFwUpdateResponseListener?.onSoloFwUpdateResult(
            answer?.let { SoloFwUpdateResultMapper.getSoloFwUpdateResult(it.secppStatusCode, it.soloFirmwareUpdateStatusCode) }
                ?: SoloFwUpdateResultMapper.mapReaderErrorToSoloFwUpdateResult(error!!),
        )
    }

    /**
     * Results of commands still in flight are dropped; the commands themselves are not cancelled.
     */
    fun removeSoloPrinterResponseListener() {
        soloPrinterResponseListener = null
    }

    fun removeSoloFwUpdateResponseListener() {
        soloFwUpdateResponseListener = null
    }

    /** Sends a transfer command; [onAnswer] gets its parsed answer, or the error that stood in for it. */
    private fun transfer(action: TransferAction, onAnswer: (TransferCommandResponse?, CardReaderError?) -> Unit) {
        // The command's callback gets the raw response, and this lambda turns it into exactly one
        // onAnswer call.
        val command = TransferCommand(action) { response ->
            val error = response.readerError
            // A reader error passes through unchanged, with no answer.
            if (error != null) return@TransferCommand onAnswer(null, error)
            val answer = try {
                // A response too short for the action throws IndexOutOfBoundsException. The
                // response is then logged as hex and reported as PARSE_ERROR.
                TransferCommandResponse(action, response)
            } catch (e: IndexOutOfBoundsException) {
                Log.w("Transfer answer too short: ${HexUtils.bsToString(response.bytes)}")
                null
            }
            onAnswer(answer, if (answer == null) CardReaderError.PARSE_ERROR else null)
        }
        // The payload is hex text converted to bytes. It is sent with command.callback, which is
        // the lambda above.
        thread.send(HexUtils.stringToBytes(command.generatePayload()!!), command.callback)
    }

    companion object {
        /** Serial, versions, name, battery and born state, as GetDeviceInfoUseCase asks by default. */
        const val DEFAULT_DEVICE_INFO_TAGS = "C1C2C3C4C5C6C7C8C9CACBCCCDCECFD0DF1FDF20"
    }
}
