/*
 * Frames and unframes unprotected reader messages: a two-byte big-endian payload length, one
 * sequence byte, then the payload. It also offers small byte and BCD conversions.
 * assembleUnprotectedMessage puts that header in front of a payload. parseUnprotectedMessage reads
 * the length with uint16FromBytes, checks it against the received bytes and returns only the
 * payload. The object keeps no state, so its calls can come in any order.
 */
package com.fenvevo.reader.core.pinplus.util

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.pinplus.model.CardReaderParseErrorException
import com.fenvevo.reader.core.utils.HexUtils
import java.nio.ByteBuffer
import java.util.Arrays

object SecppUtils {
    private const val PAYLOAD_MAX_SIZE = (1 shl 18) - 1 // 256K - 1
    /**
     * Two length bytes plus one sequence byte; both methods treat this as the offset where the
     * payload starts.
     */
    private const val UNPROTECTED_HEADER_LENGTH = 3

    fun assembleUnprotectedMessage(payload: ByteArray): ByteArray {
        // A larger payload fails here with IllegalArgumentException before any header byte is
        // built.
        require(payload.size <= PAYLOAD_MAX_SIZE) {
            "Payload cannot be more than PAYLOAD_MAX_SIZE = $PAYLOAD_MAX_SIZE"
        }
        // For a 300-byte payload this gives high 1 and low 44, so the message starts 0x01 0x2C and
        // is 303 bytes long.
        val payloadLengthHighByte = payload.size shr 8
        val payloadLengthLowByte = payload.size and 0xFF
        // Assembled messages always carry 0xFF in the sequence slot.
        val sequenceNumberByte = 0xFF.toByte()
        Log.d("payloadLength = ${payload.size}")
        Log.v("lengthHigh = $payloadLengthHighByte, lengthLow = $payloadLengthLowByte")
        val unprotectedMessage =
            ByteBuffer.allocate(UNPROTECTED_HEADER_LENGTH + payload.size).apply {
                put(payloadLengthHighByte.toByte())
                put(payloadLengthLowByte.toByte())
                put(sequenceNumberByte)
                put(payload)
            }
        Log.d("generated message: " + HexUtils.bsToString(unprotectedMessage.array(), false))

        return unprotectedMessage.array()
    }

    /**
     * Parse message data received from card reader.
     * This function doesn't handle BLE transport details (e.g. fragmentation) or encryption.
     *
     * @param message - raw bytes containing received Message to be processed. Must be unprotected,
     * not fragmented or packed.
     * @return cmd - bytes containing the protocol part of the message.
     * @throws CardReaderParseErrorException when unexpected message was received.
     */
    fun parseUnprotectedMessage(message: ByteArray): ByteArray {
        // A message shorter than the header cannot hold the length and sequence bytes, so it is
        // rejected before any index is read.
        if (message.size < UNPROTECTED_HEADER_LENGTH) {
            throw CardReaderParseErrorException("Bad response length " + message.size, message)
        }

        if (Utils.isProtected(message, false)) {
            throw CardReaderParseErrorException("Cannot parse protected message", message)
        }

        val payloadLengthHigh = message[0]
        val payloadLengthLow = message[1]
        // Converting to UByte first keeps bytes above 0x7F from sign-extending, so 0x01 0x2C reads
        // as 300.
        val payloadLength = uint16FromBytes(payloadLengthHigh.toUByte(), payloadLengthLow.toUByte())
        Log.v(
            "lengthHigh = " + HexUtils.bsToString(
                byteArrayOf(payloadLengthHigh)
            ) + ",lengthLow = " + HexUtils.bsToString(
                byteArrayOf(payloadLengthLow)
            )
        )
        Log.d("payloadLength = " + payloadLength.toString())

        // The declared length must match the bytes after the header exactly; both extra and
        // missing bytes raise the error.
        if (payloadLength.toInt() != message.size - UNPROTECTED_HEADER_LENGTH) {
            throw CardReaderParseErrorException(
                "Bad payload length or data missing. expected: " + payloadLength.toString() +
                    ", received: " + (message.size - UNPROTECTED_HEADER_LENGTH),
                message
            )
        }

        // The sequence byte is only logged, never checked.
        val sequenceNumber = message[2]
        Log.d("seqNo = $sequenceNumber")

        val payload = Arrays.copyOfRange(message, 3, message.size)
        Log.d("parsed payload: " + HexUtils.bsToString(payload, false))
        return payload
    }

    fun uint16FromBytes(byteHigh: UByte, byteLow: UByte): UInt {
        // The high byte fills bits 8 to 15, so 0x12 and 0x34 give 0x1234.
        return (byteHigh.toUInt() shl 8) or byteLow.toUInt()
    }

    fun uint16ToByteArray(value: UInt): ByteArray {
        // Bits above 16 are dropped, so 0x12345 yields 0x23 0x45.
        return byteArrayOf(
            (value shr 8 and 0xFFu).toByte(),
            (value and 0xFFu).toByte(),
        )
    }

    fun bcdFromBinary(binary: UInt): UInt {
        // Packed BCD holds only two decimal digits, so 100 and above map to 0xFF.
        if (binary >= 100u) {
            return 0xffu // not bcd value
        }

        val quotient = binary / 10u
        val remainder = binary - quotient * 10u

        // Tens go in the high nibble and units in the low one: 42 gives 4 shl 4 or 2, which is
        // 0x42.
        return quotient shl 4 or remainder
    }


}
