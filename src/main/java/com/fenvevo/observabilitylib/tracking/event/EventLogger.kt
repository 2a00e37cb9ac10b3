package com.fenvevo.observabilitylib.tracking.event

/**
 * EventLogger interface provides an abstraction for logging event data
 */
interface EventLogger {

    /**
     * Coroutines invocation method to suspend the logging behaviour
     *
     * @param logEvent Event information for logging
     */
    suspend fun logEvent(logEvent: LogEvent)

    /**
     * Traditional invocation method that launches the logging behaviour without suspending
     *
     * @param logEvent Event information for logging
     */
    fun logEventSupport(logEvent: LogEvent)
}
