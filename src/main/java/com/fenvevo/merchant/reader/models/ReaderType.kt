package com.fenvevo.merchant.reader.models

/**
 * Distinct from Reader.Type, which has further variants such as SOLO_UL and AIR_LITE.
 */
enum class ReaderType {
    /**
     * Solo.
     */
    SOLO,

    /**
     * Solo Lite.
     */
    SOLO_LITE,

    /**
     * Air.
     */
    AIR,

    /**
     * 3G reader.
     */
    THREE_G,

    /**
     * PIN+.
     */
    PIN_PLUS,

    /**
     * Unknown reader type.
     */
    UNKNOWN
}
