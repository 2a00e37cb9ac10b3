/*
 * Turns offline events into calls on the injected ObservabilityContract. Exception events become
 * one message string for logException. Rekey-migration and key-material-recovery events become
 * trackEvent calls named after the event. Throwable text passes through trimToAccepted first, so
 * it is capped at 500 characters and a null throwable becomes an empty string. The class keeps no
 * state, so calls may come in any order.
 */
package com.fenvevo.merchant.reader.offline

import com.fenvevo.contract.contracts.ObservabilityContract
import com.fenvevo.contract.offline.OfflineObservabilityContract
import com.fenvevo.contract.offline.OfflineObservabilityEvent
import javax.inject.Inject

class OfflineObservability @Inject constructor(
    private val readerObservability: ObservabilityContract,
) : OfflineObservabilityContract {

    override fun logException(event: OfflineObservabilityEvent) {
        val exceptionMessage = resolveExceptionMessage(event)
        readerObservability.logException(exceptionMessage)
    }

    override fun trackOfflineDatabaseRekeyMigration(
        event: OfflineObservabilityEvent.OfflineDatabaseRekeyMigration,
    ) {
        readerObservability.trackEvent(
            eventName = event.eventName,
            params = mapOf(
                OUTCOME_PARAMETER to event.outcome.name,
                EXCEPTION_PARAMETER to event.throwable?.toString().trimToAccepted(),
            ),
        )
    }

    override fun trackSqlCipherKeyMaterialRecovery(
        event: OfflineObservabilityEvent.SqlCipherKeyMaterialRecoveryFailure,
    ) {
        readerObservability.trackEvent(
            eventName = event.eventName,
            params = mapOf(EXCEPTION_PARAMETER to event.throwable?.toString().trimToAccepted()),
        )
    }

    private fun resolveExceptionMessage(event: OfflineObservabilityEvent): String {
        // Only the online-eligibility failure adds its message and throwable text. For example,
        // name "n", message "m" and a null throwable give "n m " with a trailing space. Every
        // other event sends just its name.
        return when (event) {
            is OfflineObservabilityEvent.OnlineEligibilityCheckFailure -> {
                "${event.eventName} ${event.message} ${event.throwable?.toString().trimToAccepted()}"
            }
            else -> event.eventName
        }
    }

    /**
     * Keeps the first 500 characters, so a 700-character throwable string loses its last 200.
     * Shorter text is left unchanged.
     */
    private fun String?.trimToAccepted(): String =
        orEmpty().take(MAX_CAUSE_MESSAGE_LENGTH)

    private companion object {
        const val MAX_CAUSE_MESSAGE_LENGTH = 500

        const val OUTCOME_PARAMETER = "outcome"

        const val EXCEPTION_PARAMETER = "exception"
    }
}
