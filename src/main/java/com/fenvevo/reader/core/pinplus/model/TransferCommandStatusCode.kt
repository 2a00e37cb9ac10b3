/*
 * Transfer statuses matched by raw value; GENERIC_ERROR has no value, so it serves only as the
 * fallback.
 */
package com.fenvevo.reader.core.pinplus.model

enum class TransferCommandStatusCode(val status: Int? = null) {
    OK(0x0000),
    BAD_PARAM(0xFFAB),
    ENDPOINT_NOT_AVAILABLE(0xFC04),
    GENERIC_ERROR(),
}
