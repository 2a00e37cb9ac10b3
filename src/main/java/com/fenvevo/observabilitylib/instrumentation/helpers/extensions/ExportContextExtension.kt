/*
 * Flattens an export context into one parameter map for the exporters.
 */
package com.fenvevo.observabilitylib.instrumentation.helpers.extensions

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.util.toMap

internal fun ExportContext.toMap():Map<String, LogParameterValue>{
   // Map plus keeps the right-hand value, so owner entries override domain modifiers, which
   // override defaults and the domain key.
   return mapOf("sumup.domain" to LogParameterValue.StringLiteral(logDomain.name)) +
        defaultModifiers.toMap() +
        domainModifiers.toMap() +
        owner.toMap()
}
