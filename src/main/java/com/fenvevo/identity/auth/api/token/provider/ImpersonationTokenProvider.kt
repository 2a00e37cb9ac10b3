package com.fenvevo.identity.auth.api.token.provider

interface ImpersonationTokenProvider : TokenProvider {
    val impersonationActive: Boolean
    var useMainSession: Boolean
    /**
     * Outcome comes back as a Result, so failures are values and success carries no data.
     */
    suspend fun startImpersonation(subjectTokenType: String, subjectToken: String): Result<Unit>
    fun endImpersonation()
}
