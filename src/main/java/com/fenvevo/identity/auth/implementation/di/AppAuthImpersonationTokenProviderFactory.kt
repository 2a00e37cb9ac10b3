/*
 * Assembles an AppAuthImpersonationTokenProvider from nine dependencies resolved out of the Koin
 * scope. Unlike the other token provider factories shown, it also takes AuthStorage and an
 * EventCoordinator, and it passes the AuthRepository under the name mainSessionRepository. Each
 * invoke yields a new provider and ignores its parameters.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.implementation.events.EventCoordinator
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage
import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthImpersonationTokenProvider
import net.openid.appauth.AuthorizationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same Function2 shape as a Koin definition; callers get the result typed as Any and must cast it.
 */
internal class AppAuthImpersonationTokenProviderFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each constructor argument comes from scope.get, evaluated in the listed order, so a missing
     * binding throws before construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AppAuthImpersonationTokenProvider(
        authorizationService = scope.get<AuthorizationService>(),
        authStorage = scope.get<AuthStorage>(),
        mainSessionRepository = scope.get<AuthRepository>(),
        identityObservabilityLogger = scope.get<AuthLoggingContract>(),
        authErrorHelper = scope.get<AuthErrorHelper>(),
        invalidTokenContract = scope.get<InvalidTokenContract>(),
        authRequestProvider = scope.get<TokenExchangeRequestProvider>(),
        eventCoordinator = scope.get<EventCoordinator>(),
        coroutinesDispatcherProvider = scope.get<CoroutinesDispatcherProvider>(),
    )
}
