package com.fenvevo.identity.auth.api.contracts

import com.fenvevo.identity.auth.api.contracts.model.AuthEnvironment

/**
 * Tells the auth SDK which identity server to talk to; read on every configuration fetch.
 */
interface AuthEnvironmentContract {
    val authEnvironment: AuthEnvironment
}
