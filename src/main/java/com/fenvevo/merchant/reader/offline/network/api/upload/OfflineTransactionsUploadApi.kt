/*
 * Contract for uploading the stored offline transactions; the wrapped batch response may be null,
 * and its body type is left open.
 */
package com.fenvevo.merchant.reader.offline.network.api.upload

import com.fenvevo.contract.offline.models.OfflineBatchUploadResponse
import com.fenvevo.merchant.reader.offline.network.model.OfflineApiResponse

interface OfflineTransactionsUploadApi {
    suspend fun uploadOfflineTransactions(): OfflineApiResponse<OfflineBatchUploadResponse<*>?>
}
