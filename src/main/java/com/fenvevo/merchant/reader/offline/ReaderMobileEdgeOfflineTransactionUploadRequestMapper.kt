/*
 * Builds an upload request by wrapping the provider's API model in
 * ReaderMobileEdgeOfflineBatchUploadRequest, the only type the batch upload accepts.
 */
package com.fenvevo.merchant.reader.offline

import com.fenvevo.contract.offline.network.OfflineTransactionUploadRequestMapper
import com.fenvevo.merchant.reader.offline.network.batch.ReaderMobileEdgeOfflineBatchUploadRequest
import com.fenvevo.merchant.reader.offline.network.providers.TerminalsBatchUploadRequestApiModelProvider
import javax.inject.Inject

class ReaderMobileEdgeOfflineTransactionUploadRequestMapper @Inject constructor(
    private val terminalsBatchUploadRequestApiModelProvider:
        TerminalsBatchUploadRequestApiModelProvider,
) : OfflineTransactionUploadRequestMapper {
    override suspend fun <Request> map(): Request {
        // Request is erased, so this cast is unchecked and a type mismatch surfaces only where the
        // caller uses the result.
        return ReaderMobileEdgeOfflineBatchUploadRequest(terminalsBatchUploadRequestApiModelProvider()) as Request
    }
}
