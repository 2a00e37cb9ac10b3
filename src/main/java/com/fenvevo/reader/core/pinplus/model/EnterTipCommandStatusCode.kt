package com.fenvevo.reader.core.pinplus.model

enum class EnterTipCommandStatusCode(val status: Int? = null) {
    OK(0x0000),
    COMMAND_ABORTED(0xFFFC),
    TIMEOUT(0xFFFD),
    /** No status value: only the fallback for unrecognized codes. */
    UNKNOWN(),
}

object EnterTipCommandStatusCodeHelper {
    fun getStatusCode(status: Int): EnterTipCommandStatusCode =
        EnterTipCommandStatusCode.values().find { it.status == status } ?: EnterTipCommandStatusCode.UNKNOWN
}
