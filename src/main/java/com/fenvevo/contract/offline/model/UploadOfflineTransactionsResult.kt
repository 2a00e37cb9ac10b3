/*
 * Reports an upload as either success or failure carrying a reason from
 * OfflineUploadFailureReasons.
 */
package com.fenvevo.contract.offline.model

import com.fenvevo.contract.offline.OfflineUploadFailureReasons

sealed class UploadOfflineTransactionsResult {
    data object Success : UploadOfflineTransactionsResult()
    data class Failure(val reason: OfflineUploadFailureReasons) : UploadOfflineTransactionsResult()
}
