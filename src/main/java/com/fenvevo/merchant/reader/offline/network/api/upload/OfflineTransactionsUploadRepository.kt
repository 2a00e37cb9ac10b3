/*
 * Builds the batch upload request through the mapper, sends it through the remote data source and
 * wraps the outcome in OfflineApiResponse. Any exception from either step becomes an Error value
 * instead of propagating to the caller.
 */
package com.fenvevo.merchant.reader.offline.network.api.upload

import com.fenvevo.contract.offline.models.OfflineBatchUploadRequest
import com.fenvevo.contract.offline.models.OfflineBatchUploadResponse
import com.fenvevo.contract.offline.network.OfflineRemoteDataSource
import com.fenvevo.contract.offline.network.OfflineTransactionUploadRequestMapper
import com.fenvevo.merchant.reader.offline.network.model.OfflineApiResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OfflineTransactionsUploadRepository @Inject constructor(
    private val offlineRemoteDataSource: OfflineRemoteDataSource,
    private val offlineTransactionUploadRequestMapper: OfflineTransactionUploadRequestMapper,
) : OfflineTransactionsUploadApi {

    override suspend fun uploadOfflineTransactions(): OfflineApiResponse<OfflineBatchUploadResponse<*>?> {
        return try {
            val request = offlineTransactionUploadRequestMapper.map<OfflineBatchUploadRequest>()
            val response = offlineRemoteDataSource.uploadOfflineTransactionsBatch<Any>(request)
            OfflineApiResponse.Success(response)
        } catch (remoteApiException: Exception) {
            // The message is taken from the exception's cause, not from the exception itself. When
            // there is no cause, the nullable message becomes the literal text "null", and the
            // Error keeps its default code of -1.
            OfflineApiResponse.Error(message = remoteApiException.cause?.message.toString())
        }
    }
}
