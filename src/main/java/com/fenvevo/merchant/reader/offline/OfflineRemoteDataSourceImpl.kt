/*
 * Fetches offline limits and uploads offline transaction batches over the network, attaching a
 * token from AuthTokenProvider to each call. Each method asks its provider for an API instance,
 * awaits the suspend call and converts the raw response with a mapper extension. Batch upload
 * accepts only ReaderMobileEdgeOfflineBatchUploadRequest. Any other OfflineBatchUploadRequest is
 * logged and rejected with an IllegalStateException before a token or API instance is requested.
 */
package com.fenvevo.merchant.reader.offline

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.offline.models.OfflineBatchUploadRequest
import com.fenvevo.contract.offline.models.OfflineBatchUploadResponse
import com.fenvevo.contract.offline.models.OfflineLimitsResponse
import com.fenvevo.contract.offline.network.OfflineRemoteDataSource
import com.fenvevo.merchant.reader.offline.network.api.limits.model.toOfflineBatchUploadResponse
import com.fenvevo.merchant.reader.offline.network.api.limits.model.toOfflineLimitsResponse
import com.fenvevo.merchant.reader.offline.network.batch.ReaderMobileEdgeOfflineBatchUploadRequest
import com.fenvevo.merchant.reader.offline.network.providers.OfflineApiProvider
import com.fenvevo.merchant.reader.offline.network.providers.OfflinePaymentApiProvider
import com.fenvevo.merchant.reader.offline.providers.AuthTokenProvider
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OfflineRemoteDataSourceImpl @Inject constructor(
    private val getAuthToken: AuthTokenProvider,
    private val offlineApiProvider: OfflineApiProvider,
    private val offlinePaymentApiProvider: OfflinePaymentApiProvider,
) : OfflineRemoteDataSource {

    override suspend fun <Response> fetchOfflineLimits(): OfflineLimitsResponse<Response> {
        val response = offlineApiProvider()
            .mobileEdgeWebOfflineControllerLimits(
                authorization = getAuthToken(),
            )
        return response.toOfflineLimitsResponse()
    }

    override suspend fun <Response> uploadOfflineTransactionsBatch(
        request: OfflineBatchUploadRequest,
    ): OfflineBatchUploadResponse<Response>? {
        // The check smart-casts request, so request.body can be read at the upload call below. The
        // exception message gives the expected simple name and the actual qualified name.
        if (request !is ReaderMobileEdgeOfflineBatchUploadRequest) {
            Log.e("Invalid request model!")
            throw IllegalStateException(
                "Invalid request model! Expected ${
                    ReaderMobileEdgeOfflineBatchUploadRequest::class.simpleName
                }, got ${request::class.qualifiedName}",
            )
        }
        val response = offlinePaymentApiProvider()
            .terminalsBatchUploading(
                authToken = getAuthToken(),
                xFongId = generateXFongId(),
                request = request.body,
            )
        return response.toOfflineBatchUploadResponse()
    }

    /**
     * A new random UUID is made for every upload call, so two uploads of the same batch carry
     * different ids.
     */
    private fun generateXFongId() = UUID.randomUUID().toString()
}
