/*
 * Keeps a local bin range table and the offline transaction limits in step with the backend.
 * updateOfflineLimits fetches both in one response, replaces every stored bin range and then saves
 * the mapped limits, and it reports the outcome only through the callback. getBinDataValidity and
 * isBinInRange read that same table. All database work runs on the IO dispatcher. With a null
 * database, reads return null or false and the update fails.
 */
package com.fenvevo.merchant.reader.offline.network.api.limits

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.offline.network.OfflineRemoteDataSource
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.OfflineLimitsResponseApiModel
import com.fenvevo.merchant.reader.offline.callbacks.SecurityPatchUpdateCallback
import com.fenvevo.merchant.reader.offline.limits.data.OfflineLimitsApiToDomainMapper
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineLimitsDataSource
import com.fenvevo.merchant.reader.offline.network.mappers.BinListMapper
import com.fenvevo.merchant.reader.offline.storage.SumUpAppDatabase
import com.fenvevo.merchant.reader.offline.utils.CoroutinesDispatcherProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class OfflineSecurityPatchRepositoryImpl @Inject constructor(
    private val offlineRemoteDataSource: OfflineRemoteDataSource,
    private val sumUpAppDatabase: SumUpAppDatabase?,
    private val binListMapper: BinListMapper,
    private val dispatcher: CoroutinesDispatcherProvider,
    private val offlineLimitsDataSource: OfflineLimitsDataSource,
    private val offlineLimitsApiToDomainMapper: OfflineLimitsApiToDomainMapper,
) : OfflineSecurityPatchRepository {

    /**
     * Returns null when there is no database or no dao; otherwise it returns the validity value
     * the dao stores.
     */
    override suspend fun getBinDataValidity(): String? = withContext(dispatcher.io) {
        val sumUpAppDatabase = sumUpAppDatabase ?: return@withContext null
        val binRangeDao = sumUpAppDatabase.binRangeDao() ?: return@withContext null

        return@withContext binRangeDao.getDataValidity()
    }

    override suspend fun isBinInRange(bin: Int?): Boolean = withContext(dispatcher.io) {
        // A null bin counts as not in range, and the database is not queried. A missing database
        // also gives false.
        if (bin == null) return@withContext false
        sumUpAppDatabase?.binRangeDao()?.isBinInRange(bin) ?: false
    }

    override suspend fun updateOfflineLimits(callback: SecurityPatchUpdateCallback) =
        withContext(dispatcher.io) {
            // The database is a private val, so after this null check it is smart-cast to non-null
            // for the rest of the block. That is why the later calls need no safe call.
            if (sumUpAppDatabase == null) {
                callback.onFailure()
                return@withContext
            }

            // The fetch runs before deleteAll, so a failed request leaves the previously stored
            // bin ranges in place.
            try {
                // Fetch bin list and offline tx limits from the backend
                val offlineLimitsResponse =
                    offlineRemoteDataSource.fetchOfflineLimits<OfflineLimitsResponseApiModel>()

                // Clear existing bin list
                sumUpAppDatabase.binRangeDao().deleteAll()

                // Map incoming data to DB entities
                val binRangeEntities = binListMapper.mapToBinRangeEntity(
                    offlineLimitsResponse.data.maxSessionDurationMin,
                    offlineLimitsResponse.data.binBlockList,
                )

                // Insert new data
                sumUpAppDatabase.binRangeDao().insertAll(binRangeEntities)

                // Map incoming data to domain models
                val offlineTxLimits = offlineLimitsApiToDomainMapper.map(
                    offlineLimitsResponse.data.limits,
                    offlineLimitsResponse.data.maxSessionDurationMin,
                )

                // Store offline tx limits
                offlineLimitsDataSource.saveOfflineTxLimits(offlineTxLimits)
                // onSuccess is called only after both the bin ranges and the limits have been
                // stored.
                callback.onSuccess()
            } catch (e: Exception) {
                Log.e("Error fetching offline limits: ", e.stackTraceToString())
                // Any exception from the fetch, mapping or storing steps is logged with its stack
                // trace and ends in onFailure. Nothing is rethrown to the caller.
                callback.onFailure()
            }
        }
}
