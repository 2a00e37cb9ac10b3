/*
 * Solo printer states matched by their raw endpoint status integer.
 */
package com.fenvevo.reader.core.pinplus.model

enum class SoloPrinterStatusCode(val status: Int) {
    INCOMPATIBLE_FIRMWARE(-1),
    OK(0),
    FAIL(1),
    OFFLINE(2),
    UNKNOWN(3),
}
