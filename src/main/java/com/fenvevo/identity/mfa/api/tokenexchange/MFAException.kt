/*
 * Models the failures of the MFA token-exchange flow as one sealed hierarchy of IOException
 * subtypes, so catching IOException also catches them and a when over MFAException can be
 * exhaustive. Cases with a fixed message are data objects, each a single shared instance; cases
 * with a caller-supplied message are data classes.
 */
package com.fenvevo.identity.mfa.api.tokenexchange

import java.io.IOException

/**
 * Overriding message as a non-null String means every case has a message, unlike the nullable
 * Throwable.message.
 */
sealed class MFAException(
    override val message: String
) : IOException(message) {
    data object UserResetDeviceLinking : MFAException("User reset device linking")

    data object UserExitTheFlow : MFAException("User clicked back")

    data object NoActiveAuthMethodsForActionException :
        MFAException("None of the allowed auth methods is active")

    data object CallerActivityIsNotInitialized : MFAException("Caller activity is not initialized")

    data object CallerActivityIsNotActive : MFAException("Caller activity is not active")

    data object FailedToRefreshAuthToken :
        MFAException("Failed to force refresh the auth token")

    data object FailedToGetPublicKey : MFAException("Failed to get public key")

    /**
     * Equality compares the message text, so two failures with the same message are equal.
     */
    data class FailedToRegisterAuthChallenge(override val message: String) : MFAException(message)

    data class FailedToAttemptAuthChallenge(override val message: String) : MFAException(message)

    data class FailedToSolveAuthChallenge(override val message: String) : MFAException(message)

    data class FailedToLoadAuthMethods(override val message: String) : MFAException(message)

    data class FailedToRegisterAuthMethod(override val message: String) : MFAException(message)

    /**
     * Indicates there was an error in the state of the MFA flow.
     */
    data class UnexpectedMfaStateException(override val message: String) : MFAException(message)

    /**
     * Indicates there was an error with the handling of the JWT token.
     */
    data class JWTException(override val message: String) : MFAException(message)
}
