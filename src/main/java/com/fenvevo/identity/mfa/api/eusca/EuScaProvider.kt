/*
 * Declares EuSca operations: disabling it, generating MFA codes, checking biometric and enabled
 * status, and hashing passwords.
 */
package com.fenvevo.identity.mfa.api.eusca

interface EuScaProvider {
    suspend fun disableEuSca(): Any
    suspend fun generateMfaCode(): Any
    fun areBiometricsEnabled(): Boolean
    fun isEnabled(): Boolean
    fun hashPassword(password: String): String
}
