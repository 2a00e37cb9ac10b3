/*
 * Translates the domain results of starting or stopping an offline session into the flat
 * OfflineSessionResult values of the contract package, so the controller can return a single enum
 * type for both operations.
 */
package com.fenvevo.merchant.reader.offline.controller

import com.fenvevo.contract.offline.model.OfflineSessionResult
import com.fenvevo.merchant.reader.offline.session.domain.model.OfflineOperationResult
import javax.inject.Inject

class OfflineTransactionControllerMapper @Inject constructor() {

    fun mapOfflineOperationResultToOfflineSessionResult(
        offlineOperationResult: OfflineOperationResult,
    ): OfflineSessionResult {
        // There is no else branch, so this when expression must cover every OfflineOperationResult
        // subtype, and a new start or stop result will not compile until it is mapped here.
        // Success, Failure and UserLoggedOut fold the start and stop variants onto one value each.
        // The remaining cases belong to a single operation, for example NoActiveSession only to
        // stop.
        return when (offlineOperationResult) {
            is OfflineOperationResult.StartOfflineSessionResult.Success,
            is OfflineOperationResult.StopOfflineSessionResult.Success,
            -> OfflineSessionResult.SUCCESS

            is OfflineOperationResult.StartOfflineSessionResult.Failure,
            is OfflineOperationResult.StopOfflineSessionResult.Failure,
            -> OfflineSessionResult.FAILURE

            is OfflineOperationResult.StartOfflineSessionResult.UserLoggedOut,
            is OfflineOperationResult.StopOfflineSessionResult.UserLoggedOut,
            -> OfflineSessionResult.USER_LOGGED_OUT

            is OfflineOperationResult.StartOfflineSessionResult.FeatureNotEnabled -> OfflineSessionResult.FEATURE_NOT_AVAILABLE
            is OfflineOperationResult.StartOfflineSessionResult.NotEligible -> OfflineSessionResult.NOT_ELIGIBLE_FOR_OFFLINE_TRANSACTIONS
            is OfflineOperationResult.StartOfflineSessionResult.SessionInProgress -> OfflineSessionResult.SESSION_IN_PROGRESS
            is OfflineOperationResult.StartOfflineSessionResult.TransactionsPresent -> OfflineSessionResult.TRANSACTIONS_PRESENT
            is OfflineOperationResult.StartOfflineSessionResult.OfflineLimitsAbsent -> OfflineSessionResult.OFFLINE_LIMITS_ABSENT
            is OfflineOperationResult.StopOfflineSessionResult.NoActiveSession -> OfflineSessionResult.NO_ACTIVE_SESSION
        }
    }
}
