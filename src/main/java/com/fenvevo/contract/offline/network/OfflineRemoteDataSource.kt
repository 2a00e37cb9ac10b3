/*
 * Suspend contracts for two offline backend calls and for building an upload request. Each caller
 * chooses the Response or Request type through a type parameter.
 */
package com.fenvevo.contract.offline.network

import com.fenvevo.contract.offline.models.OfflineBatchUploadRequest
import com.fenvevo.contract.offline.models.OfflineBatchUploadResponse
import com.fenvevo.contract.offline.models.OfflineLimitsResponse

interface OfflineRemoteDataSource {
    suspend fun <Response> fetchOfflineLimits(): OfflineLimitsResponse<Response>
    /**
     * May return null, unlike fetchOfflineLimits.
     */
    suspend fun <Response> uploadOfflineTransactionsBatch(request: OfflineBatchUploadRequest): OfflineBatchUploadResponse<Response>?
}

interface OfflineTransactionUploadRequestMapper {
    suspend fun <Request> map(): Request
}
