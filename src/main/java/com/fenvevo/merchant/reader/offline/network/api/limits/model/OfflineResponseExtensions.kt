/*
 * Extension functions that wrap generated network models in the contract response types, handing
 * each model on as whatever type parameter T the caller picks.
 */
package com.fenvevo.merchant.reader.offline.network.api.limits.model

import com.fenvevo.contract.offline.models.OfflineBatchUploadResponse
import com.fenvevo.contract.offline.models.OfflineLimitsResponse
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.OfflineLimitsResponseApiModel
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.TerminalsBatchUploadResponseApiModel

/** The generated models handed on through the remote data source's generic responses. */
@Suppress("UNCHECKED_CAST")
fun <T> OfflineLimitsResponseApiModel.toOfflineLimitsResponse() = OfflineLimitsResponse(this as T)

/**
 * Besides the body, carries the upload response's cryptoHeader into the contract response.
 */
@Suppress("UNCHECKED_CAST")
fun <T> TerminalsBatchUploadResponseApiModel.toOfflineBatchUploadResponse() =
    OfflineBatchUploadResponse(this as T, cryptoHeader)
