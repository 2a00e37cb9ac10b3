/*
 * Lists outcomes of offline session operations: success, plain failure, or a specific refusal
 * reason.
 */
package com.fenvevo.contract.offline.model

enum class OfflineSessionResult {
    SUCCESS,
    FAILURE,
    TRANSACTIONS_PRESENT,
    OFFLINE_LIMITS_ABSENT,
    SESSION_IN_PROGRESS,
    USER_LOGGED_OUT,
    FEATURE_NOT_AVAILABLE,
    NOT_ELIGIBLE_FOR_OFFLINE_TRANSACTIONS,
    NO_ACTIVE_SESSION
}
