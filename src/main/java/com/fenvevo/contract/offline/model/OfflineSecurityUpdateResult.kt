package com.fenvevo.contract.offline.model

/** Outcome of refreshing the offline limits and BIN block list. */
enum class OfflineSecurityUpdateResult {
    SUCCESS,
    FAILURE;

    companion object {
        fun fromSecurityUpdateResult(isUpdated: Boolean) = if (isUpdated) SUCCESS else FAILURE
    }
}
