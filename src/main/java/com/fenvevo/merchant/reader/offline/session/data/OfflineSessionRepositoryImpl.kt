package com.fenvevo.merchant.reader.offline.session.data

import com.fenvevo.merchant.reader.offline.OfflinePreferencesManager
import com.fenvevo.merchant.reader.offline.session.domain.contracts.OfflineSessionRepository
import com.fenvevo.merchant.reader.offline.utils.OfflineTimestampProvider

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Implementation of OfflineSessionRepository that provides access to offline session
 * data using the offline preferences manager and a timestamp provider.
 */
class OfflineSessionRepositoryImpl @Inject constructor(
    private val offlinePreferencesManager: OfflinePreferencesManager,
    private val timestampProvider: OfflineTimestampProvider,
) : OfflineSessionRepository {

    private companion object {
        /**
         * A start time of zero means no session. stopOfflineSession writes it back, and isActive
         * then reports false.
         */
        const val SESSION_NOT_STARTED = 0L
    }

    /**
     * Calculates the session expiry time based on start time and configured duration.
     * Returns 0 if the session has not been started.
     * 
     * @return Session expiry time in milliseconds since epoch, or 0 if not started
     */
    private fun getSessionExpiryTime(): Long {
        val startTime = offlinePreferencesManager.transactionSessionStartTime
        if (startTime == SESSION_NOT_STARTED) return SESSION_NOT_STARTED

        val sessionDuration = offlinePreferencesManager.transactionSessionDuration
        // Example: a start of 1,000,000 ms with a duration of 3,600,000 ms expires at 4,600,000
        // ms.
        return startTime + sessionDuration
    }

    /**
     * Checks if the session has expired by comparing current time with session expiry time.
     * Treats non-started sessions as expired.
     * 
     * @return true if session has expired or hasn't been started, false otherwise
     */
    private fun isSessionExpired(): Boolean {
        val expiryTime = getSessionExpiryTime()
        // Treat not started as expired
        if (expiryTime == SESSION_NOT_STARTED) return true
        // The comparison is strict, so at exactly the expiry millisecond the session still counts
        // as active.
        return timestampProvider.getCurrentTimeMillis() > expiryTime
    }

    override fun getOfflineSessionStartTime(): Long {
        return offlinePreferencesManager.transactionSessionStartTime
    }

    override fun getTransactionSessionDuration(): Long {
        return offlinePreferencesManager.transactionSessionDuration
    }

    override fun isActive(): Boolean {
        return !isSessionExpired()
    }

    /**
     * Sends the stored value first so collectors see the current state at once.
     * distinctUntilChanged drops a listener callback that repeats a value already emitted.
     */
    override fun observeSessionStartTime(): Flow<Long> = callbackFlow {
        trySend(getOfflineSessionStartTime())
        val listener =
            OfflinePreferencesManager.OnSessionStartTimeChanged { sessionStartTime, _ ->
                trySend(sessionStartTime)
            }
        offlinePreferencesManager.registerOnSessionStartTimeChanged(listener)
        // Unregistering when collection ends stops the preferences manager from keeping the
        // listener alive.
        awaitClose { offlinePreferencesManager.unregisterOnSessionStartTimeChanged(listener) }
    }.distinctUntilChanged()

    /**
     * Starts the offline session by storing the current timestamp.
     */
    override suspend fun startOfflineSession() {
        val currentTime = timestampProvider.getCurrentTimeMillis()
        // Calling this while a session is active restarts the window from now and pushes the
        // expiry later.
        offlinePreferencesManager.transactionSessionStartTime = currentTime
    }

    /**
     * Stops the offline session by clearing the stored timestamp.
     */
    override fun stopOfflineSession() {
        // Only the start time is reset; the configured duration is kept for the next session.
        offlinePreferencesManager.transactionSessionStartTime = SESSION_NOT_STARTED
    }
}
