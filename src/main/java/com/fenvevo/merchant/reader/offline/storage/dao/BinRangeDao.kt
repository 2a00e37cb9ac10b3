/*
 * Room DAO for the BIN range table: bulk insert that replaces on conflict, full delete, an
 * inclusive range lookup and a validity read.
 */
package com.fenvevo.merchant.reader.offline.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvevo.merchant.reader.offline.storage.entities.BinRangeEntity

@Dao
interface BinRangeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(ranges: List<BinRangeEntity>)

    @Query("DELETE FROM bin_ranges")
    suspend fun deleteAll()

    /**
     * BETWEEN is inclusive, so a BIN equal to start_bin or end_bin counts as in range.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM bin_ranges WHERE :bin BETWEEN start_bin AND end_bin LIMIT 1)")
    suspend fun isBinInRange(bin: Int): Boolean

    @Query("SELECT validity FROM bin_ranges LIMIT 1")
    suspend fun getDataValidity(): String?
}
