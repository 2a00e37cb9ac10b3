package com.fenvevo.merchant.reader.offline.storage

import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel
import com.fenvevo.merchant.reader.offline.utils.CoroutinesDispatcherProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * OfflineDatabaseStorageManager
 *
 * Room database wrapper for offline transaction persistence of [SumUpOfflineTransactionModel].
 */
@Singleton
class OfflineDatabaseStorageManager @Inject constructor(
    private val sumUpAppDatabase: SumUpAppDatabase?,
    private val dispatcher: CoroutinesDispatcherProvider
) : OfflineStorageManager {
    /**
     * SupervisorJob keeps one failed insert from cancelling the scope, so later saves still
     * launch. The scope is never cancelled and lives as long as this singleton.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher.io)

    /** Persists [responses] to Room. No-op when [responses] is null. */
    override fun saveTransactionData(responses: SumUpOfflineTransactionModel?) {
        // A null database also makes the save a silent no-op.
        if (responses != null && sumUpAppDatabase != null) {
            // The save does not wait for the insert. A read made right after may not see the row
            // yet.
            coroutineScope.launch {
                sumUpAppDatabase
                    .offlineTransactionModelDao()
                    .insertAll(responses)
            }
        }
    }

    /** Deletes all rows from the offline transactions table. */
    override suspend fun clearAllTransactionsData() {
        // Deletion runs on the IO dispatcher. With no database it does nothing.
        withContext(dispatcher.io) {
            sumUpAppDatabase?.offlineTransactionModelDao()?.deleteAll()
        }
    }

    /** Returns all persisted offline transactions, or null if the DAO is unavailable. */
    override suspend fun getOfflineTransactionData(): List<SumUpOfflineTransactionModel>? =
        withContext(dispatcher.io) { sumUpAppDatabase?.offlineTransactionModelDao()?.getAll() }

    /** Returns true when at least one offline transaction exists in Room. */
    override suspend fun hasOfflineTransactions(): Boolean =
        sumUpAppDatabase?.offlineTransactionModelDao()?.hasAnyData() ?: false

    /**
     * Stream of all offline transactions from the DAO.
     * Returns a flow that emits an empty list and never completes when the database is unavailable.
     */
    override fun observeOfflineTransactionsData(): Flow<List<SumUpOfflineTransactionModel>> =
        sumUpAppDatabase?.offlineTransactionModelDao()?.observeAll()
            ?: flow {
                emit(emptyList())
                // Keeps the fallback flow open like a live observer, so collectors do not complete
                // after the empty list.
                awaitCancellation()
            }
}
