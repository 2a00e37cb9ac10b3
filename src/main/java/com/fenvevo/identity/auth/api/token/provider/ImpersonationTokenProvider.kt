package com.fenvevo.identity.auth.api.token.provider

interface ImpersonationTokenProvider : TokenProvider {
    val impersonationActive: Boolean
    var useMainSession: Boolean
    /**
     * Failures are thrown as AuthErrors; success carries no data.
     */
    suspend fun startImpersonation(subjectTokenType: String, subjectToken: String)
    fun endImpersonation()
}
