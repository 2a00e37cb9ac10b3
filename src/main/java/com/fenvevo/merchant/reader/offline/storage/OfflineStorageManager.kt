/*
 * Contract for storing, clearing, reading and observing offline transactions; the one-shot read
 * may return null, while the observed flow emits lists.
 */
package com.fenvevo.merchant.reader.offline.storage

import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel
import kotlinx.coroutines.flow.Flow

interface OfflineStorageManager {
    fun saveTransactionData(responses: SumUpOfflineTransactionModel?)
    suspend fun clearAllTransactionsData()
    suspend fun getOfflineTransactionData(): List<SumUpOfflineTransactionModel>?
    suspend fun hasOfflineTransactions(): Boolean
    fun observeOfflineTransactionsData(): Flow<List<SumUpOfflineTransactionModel>>
}
