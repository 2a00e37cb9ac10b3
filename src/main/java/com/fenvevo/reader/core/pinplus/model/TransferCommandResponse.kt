/*
 * Decodes a reader's byte response to a transfer command once, during construction. A five-byte
 * header is dropped first. The first two remaining bytes then give the transfer status, and
 * indices 4 and 5 give an endpoint status, read as a printer, printing or firmware-update code
 * depending on the TransferAction. Values matching no enum entry are logged and replaced by a
 * fallback entry. Codes the action does not use stay null.
 */
package com.fenvevo.reader.core.pinplus.model

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand
import com.fenvevo.reader.core.utils.HexUtils
import javax.inject.Inject

/**
 * Parse a {@param readerResponse} into a TransferCommandResponse
 */
class TransferCommandResponse
    /**
     * Parsing runs in init, so every status property is fixed for the life of the instance. The
     * response must hold at least five bytes, or the copyOfRange in stripHeaders throws.
     */
    @Inject
    constructor(
        private val action: TransferCommand.TransferAction,
        readerResponse: ReaderResponse,
    ) {
        // Number of leading bytes stripped before the SecPP status
        private val headersLength: Int by
            lazy {
                // 1 + 1 + 2 + 1 = 5 bytes, covering command id, sequence number, SecPP header and
                // module id.
                COMMAND_ID_LENGTH + SEQUENCE_NUMBER_LENGTH + SEC_PP_HEADERS_LENGTH + MODULE_ID_LENGTH
            }

        // Assigned by parseMessage during init, so secppStatusCode is always readable once
        // construction completes.
        private lateinit var secppCommandStatus: TransferCommandStatusCode
        private var printingStatusCode: SoloPrinterPrintingStatusCode? = null
        // Set only for GetSoloPrinterStatus; the printing and firmware-update codes are likewise
        // set only for their own actions.
        var soloPrinterStatusCode: SoloPrinterStatusCode? = null
            private set
        var soloFirmwareUpdateStatusCode: SoloFirmwareUpdateStatusCode? = null
            private set

        val soloPrintingStatusCode: SoloPrinterPrintingStatusCode?
            get() = printingStatusCode

        /**
         * Status of the transfer command
         */
        val secppStatusCode: TransferCommandStatusCode
            get() = secppCommandStatus

        init {
            parseMessage(readerResponse.bytes)
        }

        // Reads indices 4 and 5 of the stripped message, skipping the two status bytes and two
        // unread bytes; these are bytes 9 and 10 of the raw response. A stripped message shorter
        // than six bytes gives -1, which getSoloPrinterStatusCode resolves to
        // INCOMPATIBLE_FIRMWARE.
        private fun getEndpointStatus(message: ByteArray): Int {
            if (message.size < SEC_PP_HEADERS_LENGTH + SEC_PP_STATUS_LENGTH + ENDPOINT_STATUS_LENGTH) {
                Log.w("Message too short to parse endpoint status. Returning -1.")
                return -1
            }

            return HexUtils.binaryBsToInt(
                message.copyOfRange(
                    SEC_PP_HEADERS_LENGTH + SEC_PP_STATUS_LENGTH,
                    SEC_PP_HEADERS_LENGTH + SEC_PP_STATUS_LENGTH + ENDPOINT_STATUS_LENGTH,
                ),
            )
        }

        // Linear search over the enum values. An unmatched value becomes UNKNOWN after a warning,
        // so this never returns null.
        private fun getPrintingStatusCode(status: Int): SoloPrinterPrintingStatusCode {
            val printingStatusCode =
                SoloPrinterPrintingStatusCode.values().find { it.status == status }
            if (printingStatusCode == null) {
                Log.w(
                    "Unable to retrieve printing status code [ ${toHexString(status)} ]. " +
                        "Falling back to ${SoloPrinterPrintingStatusCode.UNKNOWN}",
                )
            }

            return (printingStatusCode ?: SoloPrinterPrintingStatusCode.UNKNOWN).also {
                Log.v("getPrintingStatusCode = $it")
            }
        }

        // Reads indices 0 and 1 of the stripped message, decoded by HexUtils.binaryBsToInt. There
        // is no length check here, so at least two stripped bytes are expected.
        private fun getSecppStatus(message: ByteArray): Int {
            val secPpStatusIndex = 0

            return HexUtils.binaryBsToInt(
                message.copyOfRange(
                    secPpStatusIndex,
                    SEC_PP_HEADERS_LENGTH,
                ),
            )
        }

        // Uses the same lookup pattern as the other decoders, but unmatched values fall back to
        // GENERIC_ERROR.
        private fun getSoloFirmwareUpdateStatusCode(status: Int): SoloFirmwareUpdateStatusCode {
            val firmwareUpdateStatusCode =
                SoloFirmwareUpdateStatusCode.values().find { it.status == status }

            if (firmwareUpdateStatusCode == null) {
                Log.w(
                    "Unable to retrieve solo firmware update status code [ ${toHexString(status)} ]. " +
                        "Falling back to ${SoloFirmwareUpdateStatusCode.GENERIC_ERROR}",
                )
            }

            return (firmwareUpdateStatusCode ?: SoloFirmwareUpdateStatusCode.GENERIC_ERROR).also {
                Log.v("getSoloFirmwareUpdateStatusCode = $it")
            }
        }

        private fun getSoloPrinterStatusCode(status: Int): SoloPrinterStatusCode {
            val printerStatusCode = SoloPrinterStatusCode.values().find { it.status == status }
            if (printerStatusCode == null) {
                Log.w(
                    "Unable to retrieve solo printer status code [ ${toHexString(status)} ]. " +
                        "Falling back to ${SoloPrinterStatusCode.UNKNOWN}",
                )
            }

            return (printerStatusCode ?: SoloPrinterStatusCode.UNKNOWN).also {
                Log.v("getSoloPrinterStatusCode = $it")
            }
        }

        // GENERIC_ERROR has a null status, so the find never selects it. It is returned only as
        // the fallback, for example for 0x1234.
        private fun getTransferCommandStatusCode(status: Int): TransferCommandStatusCode {
            val deduceStatusCode = TransferCommandStatusCode.values().find { it.status == status }

            if (deduceStatusCode == null) {
                Log.w(
                    "Unable to retrieve transfer command status code [ ${toHexString(status)} ]. " +
                        "Falling back to ${TransferCommandStatusCode.GENERIC_ERROR}",
                )
            }

            return (deduceStatusCode ?: TransferCommandStatusCode.GENERIC_ERROR).also {
                Log.v("getTransferCommandStatusCode = $it")
            }
        }

        // The transfer status is decoded for every action, before the endpoint status is
        // dispatched by action, so secppCommandStatus is set even when no endpoint code applies.
        private fun parseMessage(message: ByteArray) {
            Log.v("parseMessage called with: message = [ ${HexUtils.bsToString(message, false)} ]")

            val commandWithHeadersStripped = stripHeaders(message)

            secppCommandStatus = getTransferCommandStatusCode(getSecppStatus(commandWithHeadersStripped))

            val endpointStatus = getEndpointStatus(commandWithHeadersStripped)

            // Only the field matching the action is assigned. For any other action, all three
            // nullable codes stay null.
            when (action) {
                is TransferCommand.TransferAction.GetSoloPrinterStatus -> {
                    soloPrinterStatusCode = getSoloPrinterStatusCode(endpointStatus)
                }
                is TransferCommand.TransferAction.PrintReceipt -> {
                    printingStatusCode = getPrintingStatusCode(endpointStatus)
                }
                is TransferCommand.TransferAction.SendDelegatedTokenPayload,
                is TransferCommand.TransferAction.StartInstallation,
                -> soloFirmwareUpdateStatusCode = getSoloFirmwareUpdateStatusCode(endpointStatus)
                else -> {
                    // no-op
                }
            }
        }

        /**
         * removes tcmd headers from the message
         */
        private fun stripHeaders(bytes: ByteArray): ByteArray {
            // Keeps everything from index 5 onward, so a five-byte response yields an empty array.
            return bytes.copyOfRange(headersLength, bytes.size)
        }

        // Negative values, such as the -1 short-message result, are printed in decimal; others go
        // through HexUtils.intToHexString.
        private fun toHexString(value: Int): String =
            if (value >= 0) {
                HexUtils.intToHexString(value)
            } else {
                value.toString()
            }

        // Field widths in bytes; the code uses them only summed into offsets.
        private companion object {
            @Deprecated("Is there, but we do not parse it or use it for anything")
            const val COMMAND_ID_LENGTH = 1

            @Deprecated("Is there, but we do not parse it or use it for anything")
            const val SEQUENCE_NUMBER_LENGTH = 1

            @Deprecated("Only used to compute offsets.")
            const val ENDPOINT_LENGTH = 2

            @Deprecated("Is there, but we do not parse it or use it for anything")
            const val MODULE_ID_LENGTH = 1

            @Deprecated("We start in the secPP part, so headers is kept out, not used for parsing.")
            const val SEC_PP_HEADERS_LENGTH = ENDPOINT_LENGTH

            @Deprecated("We start in the secPP part, so status is kept out, not used for parsing.")
            const val SEC_PP_STATUS_LENGTH = 2

            @Deprecated("Only used to compute offsets.")
            const val ENDPOINT_STATUS_LENGTH = 2
        }
    }
