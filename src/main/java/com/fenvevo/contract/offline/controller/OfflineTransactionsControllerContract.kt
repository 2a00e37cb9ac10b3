/*
 * Declares offline session operations: fetch, observe, start and stop a session, plus limits,
 * security patch and transaction upload.
 */
package com.fenvevo.contract.offline.controller

import kotlinx.coroutines.flow.Flow

interface OfflineTransactionsControllerContract {
    /**
     * Returns Any?, so callers must check the result's type themselves.
     */
    suspend fun fetchCurrentOfflineSession(): Any?
    suspend fun fetchOfflineLimits(): Any?
    fun observeOfflineSessionState(): Flow<*>
    suspend fun startOfflineSession(): Any?
    suspend fun stopOfflineSession(): Any?
    suspend fun updateSecurityPatch(): Any?
    suspend fun uploadOfflineTransactions(): Any?
}
