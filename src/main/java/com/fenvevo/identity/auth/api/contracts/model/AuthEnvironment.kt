package com.fenvevo.identity.auth.api.contracts.model

/**
 * Authentication environment to switch to
 *
 * @property authUrl url of authentication environment
 */
data class AuthEnvironment(
    val authUrl: String,
)
