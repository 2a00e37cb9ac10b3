package com.fenvevo.reader.core.pinplus.model

enum class SoloFirmwareUpdateStatusCode(val status: Int? = null) {
    /** -1 is what a response too short for an endpoint status yields. */
    INCOMPATIBLE_FIRMWARE(-1),
    OK(0),
    FAIL(1),
    /** No status value: only the fallback for unrecognized codes. */
    GENERIC_ERROR(),
}
