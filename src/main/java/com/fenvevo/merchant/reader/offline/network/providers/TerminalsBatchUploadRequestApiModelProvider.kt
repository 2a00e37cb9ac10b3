/*
 * Wraps the data section built by the data provider in the top-level batch upload request body.
 */
package com.fenvevo.merchant.reader.offline.network.providers

import com.fenvevo.merchant.reader.generated.offline.batchupload.model.TerminalsBatchUploadRequestApiModel
import javax.inject.Inject

class TerminalsBatchUploadRequestApiModelProvider @Inject constructor(
    private val terminalsBatchUploadRequestDataApiModelProvider: TerminalsBatchUploadRequestDataApiModelProvider,
) {

    /**
     * Each call builds a new request and suspends while the data provider reads stored
     * transactions.
     */
    suspend operator fun invoke() = TerminalsBatchUploadRequestApiModel(
        data = terminalsBatchUploadRequestDataApiModelProvider.invoke(),
    )
}
