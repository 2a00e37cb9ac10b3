/*
 * Room DAO for stored offline transactions: an insert replaces any row with the same foreign
 * transaction id, and reads come either once or as a Flow that re-emits whenever the table
 * changes.
 */
package com.fenvevo.merchant.reader.offline.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel
import kotlinx.coroutines.flow.Flow

@Dao
interface OfflineTransactionModelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg transactions: SumUpOfflineTransactionModel)

    @Query("DELETE FROM SumUpOfflineTransactionModel")
    suspend fun deleteAll()

    @Query("SELECT * FROM SumUpOfflineTransactionModel")
    suspend fun getAll(): List<SumUpOfflineTransactionModel>

    /**
     * EXISTS yields 1 or 0, so this is true as soon as any row is stored.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM SumUpOfflineTransactionModel LIMIT 1)")
    suspend fun hasAnyData(): Boolean

    @Query("SELECT * FROM SumUpOfflineTransactionModel")
    fun observeAll(): Flow<List<SumUpOfflineTransactionModel>>
}
