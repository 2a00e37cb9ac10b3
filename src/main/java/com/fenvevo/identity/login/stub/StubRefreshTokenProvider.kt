/*
 * Fake refresh token provider that returns a new shared flow on every call; nothing emits into it,
 * so collectors suspend without ever receiving a value.
 */
package com.fenvevo.identity.login.stub

import com.fenvevo.identity.auth.api.token.provider.RefreshTokenProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Stub [RefreshTokenProvider] whose flow never emits.
 */
class StubRefreshTokenProvider @Inject constructor() : RefreshTokenProvider {
    override fun observeTokenRefresh(): SharedFlow<String> {
        return MutableSharedFlow()
    }
}
