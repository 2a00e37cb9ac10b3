/*
 * Converts a parameter map into OpenTelemetry attributes by walking each entry and writing it with
 * the builder's typed put for its value kind.
 */
package com.fenvevo.observabilitylib.instrumentation.helpers.extensions

import com.fenvevo.observabilitylib.core.LogParameterValue
import io.opentelemetry.api.common.Attributes

internal fun Map<String, LogParameterValue>.toOtelAttributes(): Attributes {
    val builder = Attributes.builder()
    for (entry in this) {
        // Int values widen to Long and Float to Double to match the long and double attribute
        // types, and Empty writes its rawValue as is.
        when (val v = entry.value) {
            is LogParameterValue.Empty -> builder.put(entry.key, v.rawValue)
            is LogParameterValue.BooleanLiteral -> builder.put(entry.key, v.value)
            is LogParameterValue.DoubleLiteral -> builder.put(entry.key, v.value)
            is LogParameterValue.FloatLiteral -> builder.put(entry.key, v.value.toDouble())
            is LogParameterValue.IntLiteral -> builder.put(entry.key, v.value.toLong())
            is LogParameterValue.LongLiteral -> builder.put(entry.key, v.value)
            is LogParameterValue.StringLiteral -> builder.put(entry.key, v.value)
        }
    }
    return builder.build()
}
