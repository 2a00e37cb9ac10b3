/*
 * Contract for reading the BIN data's validity, testing a BIN against stored ranges, and
 * refreshing offline limits through a callback.
 */
package com.fenvevo.merchant.reader.offline.network.api.limits

import com.fenvevo.merchant.reader.offline.callbacks.SecurityPatchUpdateCallback

interface OfflineSecurityPatchRepository {
    suspend fun getBinDataValidity(): String?
    suspend fun isBinInRange(bin: Int?): Boolean
    suspend fun updateOfflineLimits(callback: SecurityPatchUpdateCallback)
}
