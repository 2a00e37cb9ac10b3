/*
 * Builds hex-string commands that carry print data, printer-status requests and software-update
 * steps to a reader endpoint. The caller picks a TransferAction and calls generatePayload, which
 * routes to one builder per action. Each builder forms its own payload hex and its byte length,
 * then hands both to assembleCommand, which prefixes the shared framing: total length, protocol
 * version, sequence number, command ID, endpoint and payload length.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.pinplus.util.Utils
import com.fenvevo.reader.core.utils.HexUtils

/**
 *
 * @param action the content to be sent
 */
class TransferCommand(
    val action: TransferAction,
    callback: OnReaderResponse,
) : BaseReaderCommand(ReaderCommandType.Transfer, callback) {

    /**
     * Each value is one hex byte, written after MODULE_ID only on a receipt's first block.
     */
    enum class DataHeader(val value: String) {
        ESC_POS("01"),
        PNG("02")
    }

    /**
     * secppHeader is a hex byte string that each builder puts at the very start of its payload.
     */
    sealed class TransferAction(val secppHeader: String = "") {

        /**
         * A receipt sent in blocks: the first block adds the data header and totalReceiptDataSize,
         * and the last block ends with FF.
         */
        data class PrintReceipt(
            val totalReceiptDataSize: Int,
            val dataBlock: ByteArray,
            val isFirstBlock: Boolean,
            val isLastBlock: Boolean,
            val dataHeader: DataHeader = DataHeader.ESC_POS,
        ) : TransferAction(PRINT_RECEIPT_HEADER)

        /**
         * Each of the three string fields is turned into UTF-8 hex, and the fields are joined with
         * the hex comma 2C after the header.
         */
        data class SendDelegatedTokenPayload(
            val delegatedJwtToken: String,
            val merchantId: String,
            val countryCode: String,
        ) : TransferAction(SWU_COMMAND_INJECT_DELEGATED_TOKEN_HEADER) {
            // The token is a credential and must not end up in logs
            override fun toString(): String =
                "SendDelegatedTokenPayload(delegatedJwtToken=***, merchantId=$merchantId, countryCode=$countryCode)"
        }

        data object StartInstallation : TransferAction(SWU_START_INSTALLATION_HEADER)

        object GetSoloPrinterStatus : TransferAction(PRINTER_STATUS_HEADER)

        private companion object {
            const val PRINT_RECEIPT_HEADER = "01"
            const val SWU_COMMAND_INJECT_DELEGATED_TOKEN_HEADER = "02"
            const val SWU_START_INSTALLATION_HEADER = "03"
            const val PRINTER_STATUS_HEADER = "03"
        }
    }

    /**
     * Each branch returns a String, so the result is not null for any TransferAction.
     */
    fun generatePayload(): String? {
        Log.v("generatePayload called with: action = [ $action ]")
        return when (action) {
            is TransferAction.PrintReceipt -> getPrintReceiptPayload(action)
            is TransferAction.GetSoloPrinterStatus -> getSoloPrinterStatusPayload()
            is TransferAction.SendDelegatedTokenPayload -> getSoloFirmwareUpdatePayload(action)
            is TransferAction.StartInstallation -> getStartSoloFwInstallationPayload(action)
        }
    }

    /**
     * The byte count in length must match the hex appended to payLoadString. For a 10-byte block
     * that is both first and last: 2 + 10 = 12, plus 3 for data header and total size gives 15,
     * plus 1 for FF gives 16.
     */
    private fun getPrintReceiptPayload(action: TransferAction.PrintReceipt): String {
        // SoloPrinterEndpoint ABAB
        // Layout: secppHeader + MODULE_ID + [DataHeader + TotalSize] + data + [FF]
        var length = 2 + action.dataBlock.size // secppHeader (1) + MODULE_ID (1) + data
        // dataSize is hex text, not a number: data header followed by the encoded total receipt
        // size, or empty after the first block.
        val dataSize = if (action.isFirstBlock) {
            // adds DataHeader (1) + TotalSize (2)
            length += TOTAL_DATA_SIZE_LENGTH + DATA_HEADER_LENGTH
            (action.dataHeader.value +
                    HexUtils.bsToString(Utils.getBlockLengthBytes(action.totalReceiptDataSize), false))
        } else {
            ""
        }

        var lastByte = ""
        if (action.isLastBlock) {
            length += LAST_BYTE_DATA_LENGTH
            lastByte = LAST_BYTE_DATA
        }

        // The order here must match the layout counted in length, since the receiver relies on the
        // declared size.
        val payLoadString = action.secppHeader + MODULE_ID +
                dataSize +
                HexUtils.bsToString(action.dataBlock) +
                lastByte

        return assembleCommand(SOLO_PRINTER_ENDPOINT, length, payLoadString).also {
            Log.v("payload = $it")
        }
    }

    /**
     * The length is taken by turning the finished hex back into bytes. It therefore counts the
     * header, the three commas and every UTF-8 byte without separate arithmetic.
     */
    private fun getSoloFirmwareUpdatePayload(action: TransferAction.SendDelegatedTokenPayload): String {
        val jwtPayload = HexUtils.stringToHexUTF8(action.delegatedJwtToken)

        val merchantId = HexUtils.stringToHexUTF8(action.merchantId)
        val countryCode = HexUtils.stringToHexUTF8(action.countryCode)

        val payLoadString =
            action.secppHeader + COMMA + jwtPayload + COMMA + merchantId + COMMA + countryCode

        val hexString = HexUtils.stringToBytes(payLoadString)
        return assembleCommand(SOFTWARE_UPDATE_ENDPOINT_ID, hexString.size, payLoadString).also {
            Log.v("getSoloFirmwareUpdatePayload length = ${it.length}")
        }
    }

    /**
     * A status request has no data block, so only the header byte and MODULE_ID are counted.
     */
    private fun getSoloPrinterStatusPayload(): String {
        val length = 2 // secppHeader (1) + MODULE_ID (1)
        val payLoadString = action.secppHeader + MODULE_ID

        return assembleCommand(SOLO_PRINTER_ENDPOINT, length, payLoadString).also {
            Log.v("getSoloPrinterStatusPayload = $it")
        }
    }

    /**
     * Only the header is sent, and its byte length comes from converting that hex to bytes.
     */
    private fun getStartSoloFwInstallationPayload(action: TransferAction.StartInstallation): String {
        val payLoadString = action.secppHeader

        val hexString = HexUtils.stringToBytes(payLoadString)
        return assembleCommand(SOFTWARE_UPDATE_ENDPOINT_ID, hexString.size, payLoadString).also {
            Log.v("getStartSoloFwInstallationPayload = $it")
        }
    }

    /**
     * Every part is hex text joined in a fixed order. length is the payload's size in bytes, not
     * the length of payLoadString.
     */
    private fun assembleCommand(
        endpoint: String,
        length: Int,
        payLoadString: String,
    ): String {
        // getHeaderLength() is 6, so a 16-byte receipt payload gives a total of 22.
        val totalCommandLength = getHeaderLength() + length
        return HexUtils.bsToString(Utils.getBlockLengthBytes(totalCommandLength), false) +
                PROTOCOL_VERSION +
                SEQUENCE_NUMBER +
                COMMAND_ID +
                endpoint +
                HexUtils.bsToString(Utils.getBlockLengthBytes(length), false) +
                payLoadString
    }

    /**
     * 1 + 1 + 2 + 2 = 6 bytes: protocol version, command ID, endpoint and payload-length field.
     */
    private fun getHeaderLength() = PROTOCOL_VERSION_LENGTH +
            COMMAND_ID_LENGTH +
            ENDPOINT_LENGTH +
            TOTAL_DATA_SIZE_LENGTH

    /**
     * Values ending in LENGTH are byte counts. The other values are hex text put straight into the
     * command.
     */
    private companion object {
        const val TOTAL_DATA_SIZE_LENGTH = 2
        const val DATA_HEADER_LENGTH = 1
        const val LAST_BYTE_DATA = "FF"
        const val LAST_BYTE_DATA_LENGTH = 1

        const val SEQUENCE_NUMBER = "01"

        const val PROTOCOL_VERSION = "01"
        const val MODULE_ID = "01"
        const val COMMAND_ID = "1E"

        const val PROTOCOL_VERSION_LENGTH = 1
        const val COMMAND_ID_LENGTH = 1
        const val DATA_TRANSFER_LENGTH = 2
        const val ENDPOINT_LENGTH = 2
        const val MODULE_ID_LENGTH = 1

        const val SOLO_PRINTER_ENDPOINT = "ABAB"
        const val COMMA = "2C"

        const val SOFTWARE_UPDATE_ENDPOINT_ID = "ABCD"

        const val SEC_PP_HEADER_LENGTH = 1
    }
}
