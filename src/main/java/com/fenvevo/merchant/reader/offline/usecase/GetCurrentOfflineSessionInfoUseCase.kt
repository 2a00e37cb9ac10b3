/*
 * Delivers a one-time snapshot of the offline session to a callback. It first decides whether any
 * session exists, using the repository flag or any stored transactions. If one exists, it adds up
 * the stored transactions, works out the remaining time against the wall clock and looks up the
 * currency. The callback gets exactly one result per call: either NoActiveSession or a filled
 * ActiveSession.
 */
package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.contract.offline.OfflineSessionState
import com.fenvevo.merchant.reader.offline.callbacks.OfflineSessionCallback
import com.fenvevo.merchant.reader.offline.session.domain.contracts.OfflineSessionRepository
import com.fenvevo.merchant.reader.offline.storage.OfflineStorageManager
import com.fenvevo.merchant.reader.offline.usecase.helper.aggregateTransactions
import com.fenvevo.merchant.reader.offline.usecase.helper.calculateRemainingTimeMillis
import javax.inject.Inject

class GetCurrentOfflineSessionInfoUseCase @Inject constructor(
    private val storageManager: OfflineStorageManager,
    private val offlineSessionRepository: OfflineSessionRepository,
    private val getOfflineSessionCurrencyUseCase: GetOfflineSessionCurrencyUseCase,
) {
    suspend operator fun invoke(callback: OfflineSessionCallback) {
        // A null result from storage becomes an empty list, so the counts and totalCount come out
        // as zero instead of failing.
        val transactions = storageManager.getOfflineTransactionData().orEmpty()
        // Stored transactions alone are enough to report a session, so leftover transactions keep
        // it active after the repository says the session has stopped.
        val hasActiveSession = offlineSessionRepository.isActive() ||
            storageManager.hasOfflineTransactions()
        if (!hasActiveSession) {
            callback.onSessionInfoReceived(OfflineSessionState.NoActiveSession)
            // Returning here makes sure the callback is not called a second time.
            return
        }

        val sessionStartTime = offlineSessionRepository.getOfflineSessionStartTime()
        val sessionDuration = offlineSessionRepository.getTransactionSessionDuration()

        // The destructured names rely on the helper's component order: success count, then failure
        // count, then total amount.
        val (successCount, failureCount, totalAmount) = aggregateTransactions(
            transactions,
        )

        val remainingTime = calculateRemainingTimeMillis(
            sessionStartTime,
            sessionDuration,
            System.currentTimeMillis(),
        )

        val totalCount = transactions.size
        val currencyCode = getOfflineSessionCurrencyUseCase.invoke()
        // ActiveSession takes its arguments by position, so this order must match its constructor
        // exactly.
        callback.onSessionInfoReceived(
            OfflineSessionState.ActiveSession(
                remainingTime,
                successCount,
                failureCount,
                totalAmount,
                totalCount,
                currencyCode,
                sessionStartTime,
                sessionDuration,
            ),
        )
    }
}
