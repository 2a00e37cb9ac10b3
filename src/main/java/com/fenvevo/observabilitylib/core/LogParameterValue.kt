/*
 * Wraps a log parameter's typed value with its string form, rawValue, which is what the console
 * exporter prints in place of the typed value.
 */
package com.fenvevo.observabilitylib.core

sealed class LogParameterValue(val rawValue: String) {
    object Empty : LogParameterValue("n/a")
    data class IntLiteral(val value: Int) : LogParameterValue(value.toString())
    data class FloatLiteral(val value: Float) : LogParameterValue(value.toString())
    data class DoubleLiteral(val value: Double) : LogParameterValue(value.toString())
    /**
     * The Boolean maps to the lowercase text true or false.
     */
    data class BooleanLiteral(val value: Boolean) :
        LogParameterValue(if (value) "true" else "false")

    data class StringLiteral(val value: String) : LogParameterValue(value)
    data class LongLiteral(val value: Long) : LogParameterValue(value.toString())
}
