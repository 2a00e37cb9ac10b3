/*
 * Maps the raw bytes of a software-update endpoint state to a named stage, with UNKNOWN as the
 * fallback.
 */
package com.fenvevo.reader.core.pinplus.model.transferEndpoint

import com.fenvevo.reader.core.utils.HexUtils

enum class SwuEndpointInfo(
    val value: Int,
) {
    IDLE(0x01),
    DOWNLOADING(0x02),
    READY_TO_INSTALL(0x03),
    UNKNOWN(0xFF),
    ;

    companion object {
        fun fromValue(value: ByteArray?): SwuEndpointInfo {
            val intValue = HexUtils.binaryBsToInt(value)
            // Any integer that matches no declared entry yields UNKNOWN instead of an exception.
            return entries.find { it.value == intValue } ?: UNKNOWN
        }
    }
}
