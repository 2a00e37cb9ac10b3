/*
 * Responds to an invalid auth token by clearing the stored auth request and opening login again.
 * onInvalidToken logs the event, then returns early when the remote flag is on and the auth
 * request provider reports the user as not authorized. Otherwise it launches a coroutine on the
 * main dispatcher that records the login start, clears the provider on the io dispatcher, and then
 * starts the invalid-token login intent. Each dependency is a dagger Lazy, so it is created only
 * on first get().
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation

import com.fenvevo.android.logging.Log
import com.fenvevo.core.featureflag.remote.RemoteConfigFlag
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.identity.login.observability.IdentityObservabilityLogger
import com.fenvevo.identity.login.observability.LoginFlowTracker
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvalidTokenCallback @Inject constructor(
    private val loginIntentProvider: Lazy<LoginIntentProvider>,
    private val remoteConfigFlag: Lazy<RemoteConfigFlag>,
    private val identityObservabilityLogger: Lazy<IdentityObservabilityLogger>,
    private val loginFlowTracker: Lazy<LoginFlowTracker>,
    private val coroutinesDispatcherProvider: Lazy<CoroutinesDispatcherProvider>,
    private val authRequestProvider: Lazy<AuthRequestProvider>
) : InvalidTokenContract {

    override fun onInvalidToken() {
        Log.d(TAG, "onInvalidToken called")
        identityObservabilityLogger.get().logInvalidTokenCallback()

        // Both conditions must hold to skip. With the flag off, login opens even for an
        // unauthorized user, and isAuthorized() is not called.
        val shouldSkipOpenLogin =
            remoteConfigFlag.get()
                .boolForIdentifier(SKIP_OPEN_LOGIN_ON_INVALID_TOKEN_WHEN_NOT_AUTHORIZED) && !authRequestProvider.get().isAuthorized()

        if (shouldSkipOpenLogin) {
            Log.d(TAG, "onInvalidToken() - skipping login because user is not authorized")
            return
        }

        Log.d(TAG, "onInvalidToken() - starting login")

        CoroutineScope(coroutinesDispatcherProvider.get().main).launch {
            // with makes the class's simple name the receiver, so this is passed as the screen
            // name.
            with(InvalidTokenCallback::class.java.simpleName) {
                loginFlowTracker.get().logLoginStartedFromScreen(this, "onInvalidToken")
            }

            // withContext suspends until clear() returns, so the login intent below starts only
            // after the old auth state is cleared.
            withContext(coroutinesDispatcherProvider.get().io) {
                authRequestProvider.get().clear()
            }

            loginIntentProvider.get().startForInvalidAuthToken()
        }
    }

    companion object {
        const val SKIP_OPEN_LOGIN_ON_INVALID_TOKEN_WHEN_NOT_AUTHORIZED =
            "skip_open_login_on_invalid_token_when_not_authorized"
        private val TAG = InvalidTokenCallback::class.java.simpleName
    }
}
