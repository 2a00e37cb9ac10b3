/*
 * Loads the stored offline transaction data and passes it to the mapper, which builds the
 * terminals section of the upload.
 */
package com.fenvevo.merchant.reader.offline.network.providers

import com.fenvevo.merchant.reader.offline.network.mappers.TerminalApiModelMapper
import com.fenvevo.merchant.reader.offline.storage.OfflineStorageManager
import javax.inject.Inject

class TerminalApiModelProvider @Inject constructor(
    private val offlineStorageManager: OfflineStorageManager,
    private val terminalApiModelMapper: TerminalApiModelMapper,
) {
    private suspend fun getTransactionData() = offlineStorageManager.getOfflineTransactionData()

    /**
     * A null result from storage becomes an empty value through orEmpty, so the mapper never
     * receives null.
     */
    suspend operator fun invoke() = terminalApiModelMapper(getTransactionData().orEmpty())
}
