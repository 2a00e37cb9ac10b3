package com.fenvevo.stubs

import java.io.ByteArrayOutputStream

/**
 * Test stand-in for a Solo card reader's transfer endpoints (not the real device). It takes the
 * transfer command frames the reader core builds (length, version, sequence, command 1E, endpoint,
 * payload length, payload) and answers with the response frame TransferCommandResponse reads:
 * command id, sequence, endpoint, module id, then SecPP status, endpoint id and endpoint status.
 * Endpoint ABAB is the printer: header 03 asks its status, header 01 carries receipt blocks.
 */
class SoloReaderStandIn(var printerOnline: Boolean = true) {
    /** The ESC/POS data of the receipts printed so far. */
    val printed = ByteArrayOutputStream()
    private val receipt = ByteArrayOutputStream()

    fun answer(frame: ByteArray): ByteArray {
        val endpoint = frame.u16(5)
        val payload = frame.copyOfRange(9, 9 + frame.u16(7))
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
        const val PRINTER_ENDPOINT = 0xABAB
        const val PRINTER_STATUS = 0x03
        const val PRINT_RECEIPT = 0x01
        const val OFFLINE = 2
        const val FAIL = 1
        const val BAD_PARAM = 0xFFAB
        const val ENDPOINT_NOT_AVAILABLE = 0xFC04
    }
}
