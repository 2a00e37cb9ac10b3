/*
 * Outcome recorded for an offline transaction: either successful or failed.
 */
package com.fenvevo.merchant.reader.offline.storage.model

internal enum class OfflineTransactionResult {
    SUCCESSFUL, FAILED
}
