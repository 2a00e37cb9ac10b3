package com.fenvevo.reader.core.utils.tlv

/** One BER-TLV object: its tag bytes and value bytes. */
open class TlvObj(val tag: ByteArray, val valueBytes: ByteArray) {
    val tagAsInteger: Int
        get() = tag.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }

    override fun toString(): String =
        "TlvObj(tag=${"%X".format(tagAsInteger)}, value=${valueBytes.joinToString("") { "%02X".format(it) }})"
}

/**
 * A constructed TLV object (tag bit 0x20 set): its value is a sequence of TLV objects, parsed when
 * first read, since some readers' constructed tags (transfer endpoint info E2) carry plain bytes.
 */
class ConstructedObject(tag: ByteArray, valueBytes: ByteArray) : TlvObj(tag, valueBytes) {
    val valueVector: List<TlvObj> by lazy { Parser.parse(valueBytes, 0) }
}
