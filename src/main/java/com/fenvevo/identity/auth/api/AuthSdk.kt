/*
 * Sets up the auth SDK as a singleton on a shared Koin instance held by AuthKoinContextHolder.
 * initialize builds a Koin module from the caller's parameters and loads it into that instance.
 * The module binds an OkHttpClient derived from the caller's client, the four contracts, and an
 * EventCoordinator wrapping the event handlers. Each public property does a fresh Koin lookup on
 * every read rather than caching a reference.
 */
package com.fenvevo.identity.auth.api

import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthFeatureFlagsContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.identity.auth.api.token.exchanger.TokenExchanger
import com.fenvevo.identity.auth.api.token.provider.ImpersonationTokenProvider
import com.fenvevo.identity.auth.api.token.provider.RefreshTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.di.AuthKoinContextHolder
import com.fenvevo.identity.auth.implementation.events.EventCoordinator
import com.fenvevo.identity.auth.implementation.token.AppAuthForceRefreshTokenProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthImpersonationTokenProvider
import okhttp3.OkHttpClient
import org.koin.core.annotation.KoinInternalApi
import org.koin.dsl.module

/**
 * The opt-in is needed for the scopeRegistry access used by the last three properties.
 */
@OptIn(KoinInternalApi::class)
object AuthSdk {

    /**
     * Builds a client from [baseClient] whose interceptor adds a JSON Content-Type header
     * to every request.
     */
    internal fun createAuthOkHttpClient(baseClient: OkHttpClient): OkHttpClient {
        // newBuilder shares the connection pool and dispatcher of baseClient and leaves baseClient
        // itself unchanged.
        val occBuilder = baseClient.newBuilder()
        occBuilder.interceptors().add {
            val original = it.request()
            val req = original.newBuilder()
                .addHeader("Content-Type", "application/json")
            // OkHttp requests are immutable, so the rebuilt copy is what goes down the chain; the
            // original request object is never altered.
            it.proceed(req.build())
        }
        return occBuilder.build()
    }

    /**
     * A new module is built on each call, and its definition lambdas capture this parameters
     * instance.
     */
    private fun createDynamicAuthModule(parameters: AuthSdkParameters) = module {
        // Single definitions are created lazily on first lookup, and later lookups reuse that
        // instance.
        single<OkHttpClient> { createAuthOkHttpClient(parameters.okHttpClient) }
        single<AuthEnvironmentContract> { parameters.authEnvironmentContract }
        single<AuthLoggingContract> { parameters.authLoggingContract }
        single<InvalidTokenContract> { parameters.invalidTokenContract }
        single<AuthFeatureFlagsContract> { parameters.authFeatureFlagsContract }
        single<EventCoordinator> { EventCoordinator(parameters.eventHandlers) }
    }

    val defaultTokenProvider: TokenProvider
        get() = AuthKoinContextHolder.safeKoin.get()
    /**
     * This asks for the concrete class rather than the TokenProvider interface, so it resolves a
     * different binding from defaultTokenProvider.
     */
    val forceRefreshTokenProvider: TokenProvider
        get() = AuthKoinContextHolder.safeKoin.get<AppAuthForceRefreshTokenProvider>()
    val impersonationTokenProvider: ImpersonationTokenProvider
        get() = AuthKoinContextHolder.safeKoin.get<AppAuthImpersonationTokenProvider>()
    /**
     * Looking up through the root scope resolves the same definitions that safeKoin.get would.
     */
    val refreshTokenProvider: RefreshTokenProvider
        get() = AuthKoinContextHolder.safeKoin.scopeRegistry.rootScope.get()
    val authRequestProvider: AuthRequestProvider
        get() = AuthKoinContextHolder.safeKoin.scopeRegistry.rootScope.get()
    val tokenExchanger: TokenExchanger
        get() = AuthKoinContextHolder.safeKoin.scopeRegistry.rootScope.get()

    fun initialize(parameters: AuthSdkParameters) {
        // The true flag allows overriding, so a repeated initialize replaces existing definitions
        // for the same types instead of failing with a conflict.
        AuthKoinContextHolder.safeKoin.loadModules(
            listOf(createDynamicAuthModule(parameters)),
            true,
        )
    }
}
