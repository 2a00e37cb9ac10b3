/*
 * Drives TokenProviderStrategy with hand-made sources. A toggle lambda chooses the path, an
 * AppAuth-style provider always succeeds with "appauth", and an impersonation provider always
 * fails with ImpersonationRequiredError. The legacy provider reads an IdentityModel, and a
 * CountingLockAppManager counts lock screens. The one test changes toggle, impersonating and the
 * model's access token step by step and checks what token() reports after each change.
 */
package com.fenvevo.identity.login

import com.fenvevo.identity.auth.api.sso.model.response.error.ImpersonationError
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.ImpersonationTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.identity.login.tokenprovider.LegacyTokenProvider
import com.fenvevo.identity.login.tokenprovider.TokenProviderStrategy
import com.fenvevo.identity.CountingLockAppManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Optional

/** Which token source the app uses: legacy login, the AppAuth session, or an impersonation session. */
@RunWith(RobolectricTestRunner::class)
class TokenProviderStrategyTest {
    /**
     * Read by the lambda on every getToken call, so a change applies to the next token() call.
     */
    private var toggle = true
    /**
     * Returned live through impersonationActive's getter, not captured at construction.
     */
    private var impersonating = false
    private val identityModel = IdentityModel()
    private val lockAppManager = CountingLockAppManager()
    private val impersonation = object : ImpersonationTokenProvider {
        override val impersonationActive get() = impersonating
        override var useMainSession = false
        override suspend fun startImpersonation(subjectTokenType: String, subjectToken: String) = Unit
        override fun endImpersonation() = Unit
        override fun getToken(callback: TokenProvider.TokenCallback) = callback.onError(ImpersonationError.ImpersonationRequiredError)
    }
    private val strategy = TokenProviderStrategy(
        { toggle },
        object : TokenProvider { override fun getToken(callback: TokenProvider.TokenCallback) = callback.onSuccess("appauth") },
        impersonation,
        LegacyTokenProvider(identityModel),
        { Optional.of(lockAppManager) },
    )

    /**
     * Starts at "none" so that a call where neither callback runs can be told apart from a null
     * answer. This only works if the callbacks run before getToken returns.
     */
    private fun token(): Any? {
        var result: Any? = "none"
        strategy.getToken(object : TokenProvider.TokenCallback {
            override fun onSuccess(accessToken: String?) { result = accessToken }
            override fun onError(tokenError: TokenError?) { result = tokenError }
        })
        return result
    }

    @Test
    fun picksTheSourceByToggleAndImpersonation() {
        // Toggle on and no impersonation: the AppAuth provider answers.
        assertEquals("appauth", token())
        impersonating = true
        // A failed impersonation token locks the app instead of answering the caller.
        assertEquals("none", token())
        // Exactly one lock screen comes from the failed impersonation token.
        assertEquals(1, lockAppManager.lockScreens)
        toggle = false
        identityModel.accessToken = "legacy"
        // impersonating is still true here, yet the legacy token comes back. With the toggle off,
        // the impersonation provider is not used.
        assertEquals("legacy", token())
        identityModel.accessToken = " "
        // A blank legacy token reaches the caller as null, not as the blank string.
        assertEquals(null, token())
    }
}
