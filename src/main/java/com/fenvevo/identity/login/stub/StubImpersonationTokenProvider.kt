/*
 * Fake impersonation provider where impersonation is never active, starting or ending it does
 * nothing, and getToken never calls its callback, so a caller waiting on that callback gets no
 * answer.
 */
package com.fenvevo.identity.login.stub

import com.fenvevo.identity.auth.api.token.provider.ImpersonationTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import javax.inject.Inject

/**
 * Stub [ImpersonationTokenProvider] that never impersonates.
 */
class StubImpersonationTokenProvider @Inject constructor() : ImpersonationTokenProvider {
    override var useMainSession: Boolean = false

    override suspend fun startImpersonation(subjectTokenType: String, subjectToken: String) {
        // no-op
    }

    override val impersonationActive = false

    override fun getToken(callback: TokenProvider.TokenCallback) {
        // no-op
    }

    override fun endImpersonation() {
        // no-op
    }
}
