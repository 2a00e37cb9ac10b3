/*
 * Callbacks for offline session info, security patch updates and the upload of offline
 * transactions.
 */
package com.fenvevo.merchant.reader.offline.callbacks

import com.fenvevo.contract.offline.OfflineSessionState
import com.fenvevo.contract.offline.OfflineUploadFailureReasons

/**
 * A fun interface, so a lambda can be passed.
 */
fun interface OfflineSessionCallback {
    fun onSessionInfoReceived(sessionInfo: OfflineSessionState)
}

interface SecurityPatchUpdateCallback {
    fun onSuccess()
    fun onFailure()
}

interface UploadOfflineTransactionsStatusListener {
    fun onUploadSuccess()
    fun onUploadFailure(error: OfflineUploadFailureReasons)
}
