/*
 * Converts BIN ranges, each given as a list of integers, into BinRangeEntity rows that all share
 * one GMT expiry timestamp computed once from the current time.
 */
package com.fenvevo.merchant.reader.offline.network.mappers

import com.fenvevo.merchant.reader.offline.storage.entities.BinRangeEntity
import com.fenvevo.merchant.reader.offline.utils.OfflineTimeUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BinListMapper @Inject constructor() {
    fun mapToBinRangeEntity(validityInMinutes: Int, list: List<List<Int>>): List<BinRangeEntity> {
        val binExpiryDateInString = OfflineTimeUtils.asDateWithMs(OfflineTimeUtils.getCurrentDateAndTime())
            .time
            .let {
                // The validity window is added in epoch milliseconds before formatting; for
                // example, 30 minutes adds 1,800,000 ms to the current time.
                val millisecondsInMinutes = TimeUnit.MINUTES
                    .toMillis(validityInMinutes.toLong())
                it + millisecondsInMinutes
            }
            .let(OfflineTimeUtils::getGMTDateAndTime)

        return list.map { binRangeList ->
            val fromRange = binRangeList.firstOrNull() ?: 0
            val toRange = binRangeList.lastOrNull() ?: 0
            BinRangeEntity(
                startBin = fromRange,
                endBin = toRange,
                validity = binExpiryDateInString
            )
        }
    }
}
