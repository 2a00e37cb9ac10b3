/*
 * Contract for the offline session's timing, activity and start or stop, plus single-method
 * callbacks that receive the start or stop outcome as a sealed result.
 */
package com.fenvevo.merchant.reader.offline.session.domain.contracts

import com.fenvevo.merchant.reader.offline.session.domain.model.OfflineOperationResult
import kotlinx.coroutines.flow.Flow

interface OfflineSessionRepository {
    fun getOfflineSessionStartTime(): Long
    fun getTransactionSessionDuration(): Long
    fun isActive(): Boolean
    fun observeSessionStartTime(): Flow<Long>
    suspend fun startOfflineSession()
    fun stopOfflineSession()
}

fun interface StartOfflineSessionCallback {
    fun onResult(result: OfflineOperationResult.StartOfflineSessionResult)
}

fun interface StopOfflineSessionCallback {
    fun onResult(result: OfflineOperationResult.StopOfflineSessionResult)
}
