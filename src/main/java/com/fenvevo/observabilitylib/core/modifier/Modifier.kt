package com.fenvevo.observabilitylib.core.modifier

import com.fenvevo.observabilitylib.core.LogParameterValue

/**
 * Adds its parameters to everything exported through a logger of its kind.
 */
interface Modifier {
    val parameters: Map<String, LogParameterValue>
}

interface EventModifier : Modifier

interface ExceptionModifier : Modifier

interface MetricModifier : Modifier

interface TraceModifier : Modifier
