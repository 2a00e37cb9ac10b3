package com.fenvevo.observabilitylib.tracking.exception

/**
 * ExceptionLogger interface provides an abstraction for logging exception data
 */
public interface ExceptionLogger {

    /**
     * Coroutines invocation method to suspend the logging behaviour
     *
     * @param logException Exception information for logging
     */
    public suspend fun logException(logException: LogException)

    /**
     * Traditional invocation method that launches the logging behaviour without suspending
     *
     * @param logException Exception information for logging
     */
    public fun logExceptionSupport(logException: LogException)
}
