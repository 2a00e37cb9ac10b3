package com.fenvevo.contract.offline.model

import com.fenvevo.contract.offline.OfflineSessionState

/** The offline session as a caller of the controller sees it. */
data class CurrentOfflineSessionResult(val state: OfflineSessionState) {
    companion object {
        fun fromOfflineSessionInfo(state: OfflineSessionState) = CurrentOfflineSessionResult(state)
    }
}
