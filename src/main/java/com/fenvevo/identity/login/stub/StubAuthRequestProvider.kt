/*
 * Fake auth request provider whose three request methods each return a new state flow already
 * holding a success with an empty token, while the token and authorization queries report no
 * session.
 */
package com.fenvevo.identity.login.stub

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Stub [AuthRequestProvider] whose requests always succeed with an empty token.
 */
class StubAuthRequestProvider @Inject constructor() : AuthRequestProvider {
    override suspend fun login(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState> {
        // A fresh MutableStateFlow on every call, so a collector receives the success at once and
        // nothing changes it afterwards.
        return MutableStateFlow(AuthRequestState.Succeeded(""))
    }

    override suspend fun signup(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState> {
        return MutableStateFlow(AuthRequestState.Succeeded(""))
    }

    override suspend fun migrate(
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData,
    ): StateFlow<AuthRequestState> {
        return MutableStateFlow(AuthRequestState.Succeeded(""))
    }

    override fun initCallerActivity(activity: AppCompatActivity) {
        // no-op
    }

    /**
     * Returns null, and isAuthorized returns false, so callers see no cached session even after a
     * login reported as successful.
     */
    override fun getCachedToken(): String? {
        return null
    }

    override fun isAuthorized(): Boolean {
        return false
    }

    override fun clear() {
        // no-op
    }
}
