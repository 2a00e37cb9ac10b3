package com.fenvevo.reader.core.utils

/**
 * Hex text and big-endian number helpers for the reader protocol. Hex text is upper case with no
 * separators, two characters per byte, as the command payloads are built from it.
 */
object HexUtils {

    @JvmStatic
    @JvmOverloads
    fun bsToString(bytes: ByteArray?, withSpaces: Boolean = false): String =
        bytes?.joinToString(if (withSpaces) " " else "") { "%02X".format(it.toInt() and 0xFF) } ?: ""

    /** [value] as [byteCount] big-endian bytes of hex text: intToHexString(300, 2) is "012C". */
    @JvmStatic
    @JvmOverloads
    fun intToHexString(value: Int, byteCount: Int = 1): String =
        "%0${byteCount * 2}X".format(value.toLong() and ((1L shl (8 * byteCount)) - 1))

    @JvmStatic
    fun stringToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    @JvmStatic
    fun stringToHexUTF8(text: String): String = bsToString(text.toByteArray(Charsets.UTF_8))

    /** The first [length] bytes as an unsigned big-endian number; -1 for no bytes. */
    @JvmStatic
    @JvmOverloads
    fun binaryBsToInt(bytes: ByteArray?, length: Int = bytes?.size ?: 0): Int {
        if (bytes == null || bytes.isEmpty()) return -1
        var value = 0
        for (i in 0 until minOf(length, bytes.size)) value = (value shl 8) or (bytes[i].toInt() and 0xFF)
        return value
    }
}
