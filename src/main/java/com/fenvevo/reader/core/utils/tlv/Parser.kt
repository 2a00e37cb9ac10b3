package com.fenvevo.reader.core.utils.tlv

import com.fenvevo.reader.core.pinplus.model.CardReaderParseErrorException

/** Parses consecutive BER-TLV objects. */
object Parser {

    /**
     * Parses [data] from [offset] to its end. Throws [CardReaderParseErrorException] when a length
     * runs past the data.
     */
    @JvmStatic
    fun parse(data: ByteArray, offset: Int): List<TlvObj> {
        val objects = mutableListOf<TlvObj>()
        var i = offset
        while (i < data.size) {
            val tagStart = i
            // a low tag number of 1F means the tag goes on while bit 8 of the next byte is set
            if (data[i++].toInt() and 0x1F == 0x1F) {
                while (i < data.size && data[i].toInt() and 0x80 != 0) i++
                i++
            }
            val tag = data.copyOfRange(tagStart, minOf(i, data.size))
            if (i >= data.size) throw CardReaderParseErrorException("TLV without length", data)
            var length = data[i++].toInt() and 0xFF
            if (length and 0x80 != 0) {
                val count = length and 0x7F
                if (i + count > data.size) throw CardReaderParseErrorException("TLV length cut short", data)
                length = 0
                repeat(count) { length = (length shl 8) or (data[i++].toInt() and 0xFF) }
            }
            if (i + length > data.size) throw CardReaderParseErrorException("TLV value cut short", data)
            val value = data.copyOfRange(i, i + length)
            i += length
            objects += if (tag[0].toInt() and 0x20 != 0) ConstructedObject(tag, value) else TlvObj(tag, value)
        }
        return objects
    }
}
