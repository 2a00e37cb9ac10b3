package com.fenvevo.observabilitylib.tracking.event

import com.fenvevo.observabilitylib.core.LogParameterValue

/**
 * LogEvent is a data class contains a log information and parameters
 * We have default values for attributes
 *
 * @param name Contains the name of the log event
 * @param parameters Contains the list of the parameters in a map and their values
 * @param level Contains the enum value of the log level. i.e. INFO, ERROR
 */
public data class LogEvent(
    val name: String,
    val parameters: Map<String, LogParameterValue> = emptyMap(),
    val level: LogLevel = LogLevel.INFO
)
