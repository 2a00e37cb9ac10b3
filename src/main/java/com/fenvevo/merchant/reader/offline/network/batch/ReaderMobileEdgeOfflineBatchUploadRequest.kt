/*
 * Wraps a generated batch upload request body so it can be passed wherever the contract request
 * type is expected.
 */
package com.fenvevo.merchant.reader.offline.network.batch

import com.fenvevo.contract.offline.models.OfflineBatchUploadRequest
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.TerminalsBatchUploadRequestApiModel

class ReaderMobileEdgeOfflineBatchUploadRequest(val body: TerminalsBatchUploadRequestApiModel) : OfflineBatchUploadRequest
