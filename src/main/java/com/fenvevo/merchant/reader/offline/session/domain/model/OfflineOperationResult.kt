/*
 * Sealed result types for starting and stopping an offline session, so a when expression over them
 * must cover every outcome. Starting can fail because the user is logged out, the feature is off,
 * the device is not eligible, a session is already running, transactions are still stored or
 * limits are absent; stopping reports a missing active session on its own.
 */
package com.fenvevo.merchant.reader.offline.session.domain.model

sealed interface OfflineOperationResult {
    sealed interface StartOfflineSessionResult : OfflineOperationResult {
        data object Success : StartOfflineSessionResult
        data object Failure : StartOfflineSessionResult
        data object UserLoggedOut : StartOfflineSessionResult
        data object FeatureNotEnabled : StartOfflineSessionResult
        data object NotEligible : StartOfflineSessionResult
        data object SessionInProgress : StartOfflineSessionResult
        data object TransactionsPresent : StartOfflineSessionResult
        data object OfflineLimitsAbsent : StartOfflineSessionResult
    }

    sealed interface StopOfflineSessionResult : OfflineOperationResult {
        data object Success : StopOfflineSessionResult
        data object Failure : StopOfflineSessionResult
        data object UserLoggedOut : StopOfflineSessionResult
        data object NoActiveSession : StopOfflineSessionResult
    }
}
