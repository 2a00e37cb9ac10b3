package com.fenvevo.observabilitylib.util

import android.util.Log
import com.fenvevo.observabilitylib.core.LogDomain

/**
 * Debug output of the library itself, tagged with the domain.
 */
interface ConsoleWrapper {
    fun logDebug(logDomain: LogDomain, message: String)
}

class ConsoleWrapperImpl : ConsoleWrapper {
    override fun logDebug(logDomain: LogDomain, message: String) {
        Log.d(logDomain.name, message)
    }
}
