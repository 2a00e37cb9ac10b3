package com.fenvevo.reader.core.pinplus.util

object Utils {
    /** A block length as the two big-endian bytes the frames carry. */
    @JvmStatic
    fun getBlockLengthBytes(length: Int): ByteArray = SecppUtils.uint16ToByteArray(length.toUInt())

    /**
     * A SecPP frame is protected (encrypted) when the top bit of its first length byte is set;
     * [withTransportHeader] skips the one-byte transport header in front of it.
     */
    @JvmStatic
    fun isProtected(message: ByteArray, withTransportHeader: Boolean): Boolean {
        val index = if (withTransportHeader) 1 else 0
        return message.size > index && message[index].toInt() and 0x80 != 0
    }
}
