/*
 * Bundle extensions that store a value under an allowed parameter's paramName, with one overload
 * per value type, so callers pass allowed-parameter constants instead of raw keys.
 */
package com.fenvevo.base.analytics.util

import android.os.Bundle
import com.fenvevo.analyticskit.events.FirebaseAllowedParameter

fun Bundle.param(name: FirebaseAllowedParameter, value: String) {
    putString(name.paramName, value)
}

fun Bundle.param(name: FirebaseAllowedParameter, value: Double) {
    putDouble(name.paramName, value)
}

fun Bundle.param(name: FirebaseAllowedParameter, value: Int) {
    putInt(name.paramName, value)
}

fun Bundle.param(name: FirebaseAllowedParameter, value: IntArray) {
    putIntArray(name.paramName, value)
}

fun Bundle.param(name: FirebaseAllowedParameter, value: Boolean) {
    putBoolean(name.paramName, value)
}

/**
 * This overload takes a raw String key and bypasses the allowed-parameter type.
 */
fun Bundle.param(name: String, value: String) {
    putString(name, value)
}
