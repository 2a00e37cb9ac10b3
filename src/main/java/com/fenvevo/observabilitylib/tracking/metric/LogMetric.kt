/*
 * Holds a named metric with typed parameters; parameters default to empty.
 */
package com.fenvevo.observabilitylib.tracking.metric

import com.fenvevo.observabilitylib.core.LogParameterValue

data class LogMetric(
    val name: String,
    val parameters: Map<String, LogParameterValue> = emptyMap()
)
