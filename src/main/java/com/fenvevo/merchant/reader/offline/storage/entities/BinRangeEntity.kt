package com.fenvevo.merchant.reader.offline.storage.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A BIN range that may not be taken offline, valid until [validity] (GMT). */
@Entity(tableName = "bin_ranges")
data class BinRangeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long = 0,
    @ColumnInfo(name = "start_bin") val startBin: Int,
    @ColumnInfo(name = "end_bin") val endBin: Int,
    @ColumnInfo(name = "validity") val validity: String,
)
