package com.fenvevo.merchant.reader.models

/** Card reader models, as the reader stack names them. */
object Reader {
    enum class Type { SOLO, SOLO_UL, AIR, AIR_LITE, THREE_G, PIN_PLUS, PIN_PLUS_LITE, PIN_PLUS_CLESS }
}
