/*
 * Turns a raw failure status from the device into one of the known failure codes, with
 * GENERIC_ERROR as the fallback.
 */
package com.fenvevo.reader.core.pinplus.model.transferEndpoint

import com.fenvevo.reader.core.utils.HexUtils

enum class SwuFailureStatus(
    val value: Int,
) {
    NO_ENDPOINT_REGISTERED(0xFC05),
    NO_ENDPOINT_BLOCK_AVAILABLE(0xFC06),
    GENERIC_ERROR(0xFFFF),
    ;

    companion object {
        fun fromValue(value: ByteArray): SwuFailureStatus {
            val intValue = HexUtils.binaryBsToInt(value)
            // Unlisted values map to GENERIC_ERROR, so callers never receive null.
            return entries.firstOrNull { it.value == intValue } ?: GENERIC_ERROR
        }
    }
}
