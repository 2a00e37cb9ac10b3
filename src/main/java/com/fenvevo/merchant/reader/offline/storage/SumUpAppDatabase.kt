/*
 * Room database with two tables, offline transactions and BIN ranges, each reached through its own
 * DAO. It is at schema version 1 with no exported schema, so changing an entity's columns needs a
 * version bump and a migration.
 */
package com.fenvevo.merchant.reader.offline.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fenvevo.merchant.reader.offline.storage.dao.BinRangeDao
import com.fenvevo.merchant.reader.offline.storage.dao.OfflineTransactionModelDao
import com.fenvevo.merchant.reader.offline.storage.entities.BinRangeEntity
import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel

/** The offline payments database; Room uses the checked-in SumUpAppDatabase_Impl. */
@Database(entities = [SumUpOfflineTransactionModel::class, BinRangeEntity::class], version = 1, exportSchema = false)
abstract class SumUpAppDatabase : RoomDatabase() {
    /**
     * Room supplies the implementation of these abstract accessors.
     */
    abstract fun offlineTransactionModelDao(): OfflineTransactionModelDao
    abstract fun binRangeDao(): BinRangeDao
}
