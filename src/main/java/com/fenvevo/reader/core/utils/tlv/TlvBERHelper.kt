package com.fenvevo.reader.core.utils.tlv

object TlvBERHelper {
    /** BER length: one byte below 128, else 0x80 + the count of the big-endian bytes that follow. */
    fun serializeLength(length: Int): ByteArray {
        if (length < 0x80) return byteArrayOf(length.toByte())
        val bytes = generateSequence(length) { it shr 8 }.takeWhile { it > 0 }.map { it.toByte() }.toList().reversed()
        return byteArrayOf((0x80 or bytes.size).toByte()) + bytes.toByteArray()
    }
}
