package com.fenvevo.merchant.reader.util

import java.io.InputStream

object InputStreamUtil {
    /** The next [length] bytes of [stream] (fewer at its end); none for a null stream. */
    @JvmStatic
    fun getBytesFromInputStream(stream: InputStream?, length: Int): ByteArray =
        stream?.readNBytes(length) ?: ByteArray(0)
}
