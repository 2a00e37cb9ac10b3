package com.fenvevo.observabilitylib.tracking.event

/**
 * Log level enum to contain different levels
 *
 */
public enum class LogLevel {

    /**
     * Information level of log
     */
    INFO,

    /**
     * Error level log
     */
    ERROR
}
