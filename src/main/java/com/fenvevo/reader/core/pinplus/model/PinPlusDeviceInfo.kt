package com.fenvevo.reader.core.pinplus.model

import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.TransferEndpointResult
import com.fenvevo.reader.core.utils.HexUtils
import com.fenvevo.reader.core.utils.tlv.Parser
import com.fenvevo.reader.core.utils.tlv.TlvObj
import javax.inject.Inject

/**
 * The reader's answer to the device info command: module id, command id, a 2-byte status, then
 * one BER-TLV object per requested tag. The tag meanings are this project's reading of the
 * protocol (no specification is at hand): C1 serial number, C2 firmware version, C3 firmware
 * version as a number, C4 base firmware version, C5 Bluetooth firmware version, C6 device name,
 * C7 battery percentage, C8 born state (01 while the reader was never set up), E0 the
 * software-update endpoint. Other tags are read and left.
 *
 * @throws CardReaderParseErrorException when the answer is not a complete, successful device info.
 */
class PinPlusDeviceInfo @Inject constructor(readerResponse: ReaderResponse) {
    private val tags: Map<Int, TlvObj>

    init {
        val bytes = readerResponse.bytes
        if (bytes.size < HEADER_LENGTH || bytes[0] != MODULE_ID || bytes[1] != COMMAND_ID) {
            throw CardReaderParseErrorException("Not a device info answer", bytes)
        }
        val status = HexUtils.binaryBsToInt(bytes.copyOfRange(2, HEADER_LENGTH))
        if (status != 0) throw CardReaderParseErrorException("Device info failed with status ${HexUtils.intToHexString(status, 2)}", bytes)
        tags = Parser.parse(bytes, HEADER_LENGTH).associateBy { it.tagAsInteger }
    }

    val serialNumber: String? get() = text(0xC1)
    val firmwareVersion: String? get() = text(0xC2)
    val firmwareVersionInt: Int? get() = number(0xC3)
    val baseFirmwareVersion: Int? get() = number(0xC4)
    val bluetoothFirmwareVersion: String? get() = text(0xC5)
    val deviceName: String? get() = text(0xC6)
    val batteryLevel: Int get() = number(0xC7) ?: 0
    val isInBornState: Boolean? get() = number(0xC8)?.let { it == 1 }
    internal val transferEndpointResult: TransferEndpointResult?
        get() = tags[0xE0]?.let { TransferEndpointResult.fromTlvObj(it) }

    private fun text(tag: Int) = tags[tag]?.valueBytes?.toString(Charsets.UTF_8)
    private fun number(tag: Int) = tags[tag]?.valueBytes?.takeIf { it.isNotEmpty() }?.let { HexUtils.binaryBsToInt(it) }

    companion object {
        const val MODULE_ID: Byte = 0x01
        const val COMMAND_ID: Byte = 0x10
        private const val HEADER_LENGTH = 4
    }
}
