package com.fenvevo.observabilitylib.tracking.exception

import com.fenvevo.observabilitylib.core.LogParameterValue

/**
 * LogException is a data class contains a log information and parameters of a error
 * We have default values for attributes
 *
 * @param name Contains the name of the internal exception
 * @param error Contains the Throwable class as an exception that contains all the error details
 * @param parameters Contains the list of the parameters in a map and their values
 */
public data class LogException(
    val name: String? = null,
    val error: Throwable,
    val parameters: Map<String, LogParameterValue> = emptyMap()
)
