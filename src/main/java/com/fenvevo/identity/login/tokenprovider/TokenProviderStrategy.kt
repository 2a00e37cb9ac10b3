package com.fenvevo.identity.login.tokenprovider

import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.ImpersonationTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.login.helpers.IdentityAuthLoginToggle
import com.fenvevo.staff.api.LockAppManager
import dagger.Lazy
import java.util.Optional
import javax.inject.Inject

/**
 * Strategy based provider that delegates to a [TokenProvider] based on
 * [IdentityAuthLoginToggle.isEnabled] and [ImpersonationTokenProvider.getImpersonationActive] values
 * 1. toggle is enabled and not impersonating -> uses appAuthTokenProvider
 * 2. toggle is enabled and impersonating -> uses [ImpersonationTokenProvider], launching the
 *    lock screen on error
 * 3. toggle is disabled -> uses [LegacyTokenProvider]
 */
class TokenProviderStrategy @Inject constructor(
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    private val appAuthTokenProvider: TokenProvider,
    private val impersonationTokenProvider: ImpersonationTokenProvider,
    private val legacyTokenProvider: LegacyTokenProvider,
    private val lockAppManager: Lazy<Optional<LockAppManager>>,
) : TokenProvider {

    /**
     * The toggle and impersonation state are read on every call, so a change applies to the next
     * token request.
     */
    override fun getToken(callback: TokenProvider.TokenCallback) {
        if (identityAuthLoginToggle.isEnabled()) {
            // Impersonation is only checked when the toggle is on; with it off the legacy path is
            // used even during impersonation.
            if (impersonationTokenProvider.impersonationActive) {
                impersonationTokenProvider.getToken(object : TokenProvider.TokenCallback {
                    override fun onSuccess(accessToken: String?) {
                        callback.onSuccess(accessToken)
                    }

                    // The lock manager is resolved lazily, only here; if the Optional is empty,
                    // nothing is launched.
                    override fun onError(tokenError: TokenError?) {
                        lockAppManager.get()
                            .orElse(null)
                            ?.launchLockScreen()
                    }
                })
            } else {
                // The caller's callback is passed through unchanged, so its results arrive
                // directly.
                appAuthTokenProvider.getToken(callback)
            }
        } else {
            legacyTokenProvider.getToken(callback)
        }
    }
}
