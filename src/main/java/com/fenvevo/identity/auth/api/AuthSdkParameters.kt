/*
 * Holds everything AuthSdk.initialize needs: the four contracts are required. The event handler
 * list is optional and defaults to empty. The HTTP client is also optional and defaults to a newly
 * built OkHttpClient for each instance.
 */
package com.fenvevo.identity.auth.api

import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthFeatureFlagsContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.events.AuthEventHandler
import okhttp3.OkHttpClient

/**
 * Being a data class, equality compares the contracts and client through their own equals.
 */
data class AuthSdkParameters(
    val authEnvironmentContract: AuthEnvironmentContract,
    val authLoggingContract: AuthLoggingContract,
    val invalidTokenContract: InvalidTokenContract,
    val authFeatureFlagsContract: AuthFeatureFlagsContract,
    val eventHandlers: List<AuthEventHandler> = emptyList(),
    val okHttpClient: OkHttpClient = OkHttpClient.Builder().build(),
)
