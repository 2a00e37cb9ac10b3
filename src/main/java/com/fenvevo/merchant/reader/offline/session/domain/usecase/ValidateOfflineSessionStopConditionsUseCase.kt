package com.fenvevo.merchant.reader.offline.session.domain.usecase

import com.fenvevo.contract.offline.auth.IdentityContract
import com.fenvevo.merchant.reader.offline.session.domain.contracts.OfflineSessionRepository
import com.fenvevo.merchant.reader.offline.session.domain.model.OfflineOperationResult

import javax.inject.Inject

/**
 * ValidateOfflineSessionStopConditionsUseCase
 *
 * Domain usecase that validates whether an offline session can be stopped. It checks if the user
 * is logged in and if there is an active offline session before allowing a session to stop.
 *
 * Usage:
 * ```
 * val result = validateOfflineSessionStopConditionsUseCase()
 * when (result) {
 *     is StopOfflineSessionResult.Success -> // Proceed
 *     is StopOfflineSessionResult.UserLoggedOut -> // Show login
 *     is StopOfflineSessionResult.NoActiveSession -> // Handle no session
 * }
 * ```
 */
class ValidateOfflineSessionStopConditionsUseCase
    @Inject
    constructor(
        private val identityContract: IdentityContract,
        private val offlineSessionRepository: OfflineSessionRepository
    ) {
        /**
         * Validates if an offline session can be stopped.
         *
         * @return StopOfflineSessionResult indicating success or the specific error condition
         */
        suspend operator fun invoke(): OfflineOperationResult.StopOfflineSessionResult {
            // Check 1: user must be logged in
            if (!identityContract.isLoggedIn()) {
                // Login is checked first. A logged-out user with no active session gets
                // UserLoggedOut, not NoActiveSession.
                return OfflineOperationResult.StopOfflineSessionResult.UserLoggedOut
            }

            // Check 2: an offline session must currently be active
            if (!offlineSessionRepository.isActive()) {
                // This is the reverse of the start check: stopping requires an active session.
                return OfflineOperationResult.StopOfflineSessionResult.NoActiveSession
            }

            // Success only means both checks passed. This use case does not stop the session
            // itself.
            return OfflineOperationResult.StopOfflineSessionResult.Success
        }
    }
