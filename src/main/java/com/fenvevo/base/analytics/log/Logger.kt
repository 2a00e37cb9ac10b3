/*
 * Logger.Factory sends plain messages to the debug and crash-tracker log. It forwards exceptions
 * to the observability library's exception logger, wrapping each one in a Throwable whose message
 * names the product. Both exception paths first drop any throwable that, or whose direct cause, is
 * an instance of an ignored class.
 */
package com.fenvevo.base.analytics.log

import com.fenvevo.android.logging.Log
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.tracking.exception.LogException
import kotlin.reflect.KClass

public interface Logger {
    public fun log(message: String)

    public suspend fun logException(throwable: Throwable)
    public fun logExceptionSupport(throwable: Throwable)

    class Factory(
        private val observabilityProvider: ObservabilityProvider,
        private val productName: String,
        private val ignoredExceptions: List<KClass<*>> = emptyList(),
    ) : Logger {

        private fun isLoggable(throwable: Throwable): Boolean {
            // Only the immediate cause is checked, so an ignored type nested two levels down is
            // still logged. isInstance(null) is false, so a throwable without a cause is tested on
            // itself alone.
            return ignoredExceptions.none {
                it.isInstance(throwable) || it.isInstance(throwable.cause)
            }
        }

        // Example: with productName "App", an IOException is reported as Throwable("App Error")
        // whose cause is that IOException.
        private fun toLogException(throwable: Throwable) =
            LogException(
                error = Throwable(message = "$productName Error", cause = throwable),
            )

        override fun log(message: String) {
            Log.dAndCrashTracker(message)
        }

        override suspend fun logException(throwable: Throwable) {
            if (isLoggable(throwable)) {
                observabilityProvider.exceptionLogger.logException(toLogException(throwable))
            }
        }

        override fun logExceptionSupport(throwable: Throwable) {
            if (isLoggable(throwable)) {
                observabilityProvider.exceptionLogger.logExceptionSupport(toLogException(throwable))
            }
        }
    }
}
