package com.fenvevo.identity.auth.implementation.helper

import net.openid.appauth.AuthState

/**
 * Gives the empty AuthState used when nothing (or nothing readable) is stored.
 */
internal class FreshAuthStateProvider {
    fun getFreshAuthState(): AuthState = AuthState()
}
