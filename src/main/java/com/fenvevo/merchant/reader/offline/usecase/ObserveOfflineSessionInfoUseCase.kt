/*
 * Turns the session start time and the stored transactions into a stream of OfflineSessionState
 * values. A new state is computed only when one of those two source flows emits, and the current
 * time is read from the injected provider at that moment. Because of this, a session that simply
 * runs out of time is not reported until one of the sources emits again.
 */
package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.contract.offline.OfflineSessionState
import com.fenvevo.merchant.reader.offline.session.domain.contracts.OfflineSessionRepository
import com.fenvevo.merchant.reader.offline.storage.OfflineStorageManager
import com.fenvevo.merchant.reader.offline.usecase.helper.aggregateTransactions
import com.fenvevo.merchant.reader.offline.usecase.helper.calculateRemainingTimeMillis
import com.fenvevo.merchant.reader.offline.utils.OfflineTimestampProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ObserveOfflineSessionInfoUseCase @Inject constructor(
    private val storageManager: OfflineStorageManager,
    private val offlineSessionRepository: OfflineSessionRepository,
    private val getOfflineSessionCurrencyUseCase: GetOfflineSessionCurrencyUseCase,
    private val timestampProvider: OfflineTimestampProvider,
) {
    private companion object {
        /**
         * A start time of zero means that no session has been started.
         */
        const val SESSION_NOT_STARTED = 0L
    }

    operator fun invoke(): Flow<OfflineSessionState> {
        val sessionStartTimeFlow = offlineSessionRepository.observeSessionStartTime()
        val transactionsFlow = storageManager.observeOfflineTransactionsData()

        // combine waits until both flows have emitted once, then emits again whenever either one
        // changes.
        return combine(sessionStartTimeFlow, transactionsFlow) { sessionStartTime, transactions ->
            val sessionDuration = offlineSessionRepository.getTransactionSessionDuration()
            val now = timestampProvider.getCurrentTimeMillis()

            // The && binds tighter than the ||, so this means "started and not yet expired" or
            // "any stored transactions". Example: start 1000, duration 500, now 1500 is active
            // because the check is inclusive. At now 1501 with no transactions the result is
            // NoActiveSession, but with one stored transaction the session stays active.
            val isSessionActive =
                sessionStartTime != SESSION_NOT_STARTED &&
                    now <= sessionStartTime + sessionDuration ||
                    transactions.isNotEmpty()

            if (!isSessionActive) {
                OfflineSessionState.NoActiveSession
            } else {
                val (successCount, failureCount, totalAmount) = aggregateTransactions(
                    transactions,
                )

                // Uses the same now as the activity check, so the two results agree with each
                // other.
                val remainingTime = calculateRemainingTimeMillis(
                    sessionStartTime,
                    sessionDuration,
                    now,
                )
                val currencyCode = getOfflineSessionCurrencyUseCase.invoke()
                OfflineSessionState.ActiveSession(
                    remainingTime,
                    successCount,
                    failureCount,
                    totalAmount,
                    transactions.size,
                    currencyCode,
                    sessionStartTime,
                    sessionDuration,
                )
            }
        }
    }
}
