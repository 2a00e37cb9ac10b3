/*
 * Constructs an AppAuthTokenProvider from seven scope-resolved dependencies. It uses the same
 * types under the same argument names as AppAuthForceRefreshTokenProviderFactory, and differs only
 * in the class it instantiates. Its parameters are not read, and each call returns a new provider.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthTokenProvider
import net.openid.appauth.AuthorizationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements the two-argument shape of a Koin definition and returns the provider as Any.
 */
internal class AppAuthTokenProviderFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Resolution follows the argument order, so an unbound type stops construction with a Koin
     * exception.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AppAuthTokenProvider(
        authorizationService = scope.get<AuthorizationService>(),
        repository = scope.get<AuthRepository>(),
        identityObservabilityLogger = scope.get<AuthLoggingContract>(),
        authErrorHelper = scope.get<AuthErrorHelper>(),
        invalidTokenContract = scope.get<InvalidTokenContract>(),
        authRequestProvider = scope.get<TokenExchangeRequestProvider>(),
        coroutinesDispatcherProvider = scope.get<CoroutinesDispatcherProvider>(),
    )
}
