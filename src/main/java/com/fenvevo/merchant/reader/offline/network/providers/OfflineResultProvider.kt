/*
 * Maps a stored transaction status string to the upload API's offline result. Only the exact
 * strings "SUCCESSFUL" and "FAILED" map to success and failure.
 */
package com.fenvevo.merchant.reader.offline.network.providers

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.TerminalApiModel
import javax.inject.Inject

class OfflineResultProvider @Inject constructor() {
    operator fun invoke(status: String): TerminalApiModel.OfflineResult {
        return when (status) {
            "SUCCESSFUL" -> TerminalApiModel.OfflineResult.success
            "FAILED" -> TerminalApiModel.OfflineResult.failure
            else -> {
                // Matching is case-sensitive, so a value like "successful" also lands here and is
                // logged and reported as canceled instead of throwing.
                Log.w("Unknown transaction status: $status. Defaulting to canceled.")
                return TerminalApiModel.OfflineResult.canceled
            }
        }
    }
}
