/*
 * Persists the AppAuth auth state and a separate impersonation flag, each with its own getter and
 * setter.
 */
package com.fenvevo.identity.auth.implementation.sso.data.storage

import net.openid.appauth.AuthState

/**
 * Persisted auth state and impersonation flag.
 */
internal interface AuthStorage {
    fun getAuthState(): AuthState
    fun setAuthState(state: AuthState?)
    fun isImpersonationActive(): Boolean
    fun setImpersonationStatus(active: Boolean)
}
