package com.fenvevo.stubs

import java.io.ByteArrayOutputStream

/**
 * Test stand-in for a Solo card reader's transfer endpoints (not the real device). It takes the
 * transfer command frames the reader core builds (length, version, sequence, command 1E, endpoint,
 * payload length, payload) and answers with the response frame TransferCommandResponse reads:
 * command id, sequence, endpoint, module id, then SecPP status, endpoint id and endpoint status.
 * Endpoint ABAB is the printer: header 03 asks its status, header 01 carries receipt blocks.
 * On the wire ([answerFrame]) every frame is SecPP-framed: 2-byte length, sequence byte, payload.
 * It also answers the device info command (module 01, command 10, requested tags) with status
 * 0000 and one BER-TLV per tag it knows (the tag meanings PinPlusDeviceInfo reads).
 */
class SoloReaderStandIn(var printerOnline: Boolean = true) {
    var serialNumber = "SOLO-0000123"
    var firmwareVersion = "3.3.31.0"
    var batteryLevel = 87

    /** Software-update endpoint state (tag E0): 01 idle, 02 downloading, 03 ready to install. */
    var softwareUpdateState = 0x01

    /** What the software-update endpoint (ABCD) got: "install", or the delegated token's "token,merchant,country". */
    val updateCommands = mutableListOf<String>()

    /** When set, the device info TLV claims more bytes than it carries. */
    var cutsDeviceInfoShort = false

    /** The plain text commands it got on the cable (the USB mode toggle). */
    val textCommands = mutableListOf<String>()

    /** Takes a whole frame from the reader link and gives the whole frame it sends back. */
    fun answerFrame(frame: ByteArray): ByteArray {
        val isDeviceInfo = frame[3] == MODULE_ID && frame[4] == DEVICE_INFO_COMMAND
        val answer = if (isDeviceInfo) deviceInfo(frame.copyOfRange(5, frame.size)) else answer(frame)
        return byteArrayOf((answer.size shr 8).toByte(), answer.size.toByte(), frame[2]) + answer
    }

    private fun deviceInfo(requestedTags: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(MODULE_ID, DEVICE_INFO_COMMAND, 0, 0))
        var i = 0
        while (i < requestedTags.size) {
            val twoBytes = requestedTags[i].toInt() and 0x1F == 0x1F
            val tag = if (twoBytes) requestedTags.copyOfRange(i, i + 2) else byteArrayOf(requestedTags[i])
            i += tag.size
            val value = when (tag.singleOrNull()?.toInt()?.and(0xFF)) {
                0xC1 -> serialNumber.toByteArray()
                0xC2 -> firmwareVersion.toByteArray()
                0xC7 -> byteArrayOf(batteryLevel.toByte())
                0xC8 -> byteArrayOf(0)
                0xE0 -> tlv(0xE1, tlv(0xC1, byteArrayOf(0xAB.toByte(), 0xCD.toByte())) +
                    tlv(0xC2, byteArrayOf(0, 0)) + tlv(0xE2, byteArrayOf(softwareUpdateState.toByte())))
                else -> null
            } ?: continue
            out.write(tag)
            out.write(if (cutsDeviceInfoShort) value.size + 4 else value.size)
            out.write(value)
        }
        return out.toByteArray()
    }

    private fun tlv(tag: Int, value: ByteArray) = byteArrayOf(tag.toByte(), value.size.toByte()) + value
    /** The ESC/POS data of the receipts printed so far. */
    val printed = ByteArrayOutputStream()
    private val receipt = ByteArrayOutputStream()

    fun answer(frame: ByteArray): ByteArray {
        val endpoint = frame.u16(5)
        val payload = frame.copyOfRange(9, 9 + frame.u16(7))
        if (endpoint == SOFTWARE_UPDATE_ENDPOINT) {
            updateCommands += if (payload[0].toInt() == START_INSTALLATION) "install" else String(payload, 2, payload.size - 2)
            return response(endpoint, 0, 0)
        }
        if (endpoint != PRINTER_ENDPOINT) return response(endpoint, ENDPOINT_NOT_AVAILABLE, 0)
        val status = when (payload[0].toInt()) {
            PRINTER_STATUS -> if (printerOnline) 0 else OFFLINE
            PRINT_RECEIPT -> print(payload)
            else -> return response(endpoint, BAD_PARAM, 0)
        }
        return response(endpoint, 0, status)
    }

    /** First blocks carry data header (1) and total size (2) after secpp header and module id; the last ends in FF. */
    private fun print(payload: ByteArray): Int {
        if (!printerOnline) return FAIL
        var data = payload.copyOfRange(2, payload.size)
        if (receipt.size() == 0) data = data.copyOfRange(3, data.size)
        val last = data.isNotEmpty() && data.last() == 0xFF.toByte()
        receipt.write(if (last) data.copyOf(data.size - 1) else data)
        if (last) {
            printed.write(receipt.toByteArray())
            receipt.reset()
        }
        return 0
    }

    private fun response(endpoint: Int, secppStatus: Int, endpointStatus: Int) = byteArrayOf(
        0x1E, 0x01, (endpoint shr 8).toByte(), endpoint.toByte(), 0x01,
        (secppStatus shr 8).toByte(), secppStatus.toByte(),
        (endpoint shr 8).toByte(), endpoint.toByte(),
        (endpointStatus shr 8).toByte(), endpointStatus.toByte(),
    )

    private fun ByteArray.u16(i: Int) = (this[i].toInt() and 0xFF shl 8) or (this[i + 1].toInt() and 0xFF)

    private companion object {
        const val MODULE_ID: Byte = 0x01
        const val DEVICE_INFO_COMMAND: Byte = 0x10
        const val PRINTER_ENDPOINT = 0xABAB
        const val SOFTWARE_UPDATE_ENDPOINT = 0xABCD
        const val START_INSTALLATION = 0x03
        const val PRINTER_STATUS = 0x03
        const val PRINT_RECEIPT = 0x01
        const val OFFLINE = 2
        const val FAIL = 1
        const val BAD_PARAM = 0xFFAB
        const val ENDPOINT_NOT_AVAILABLE = 0xFC04
    }
}
