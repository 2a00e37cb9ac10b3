/*
 * Builds an AppAuthForceRefreshTokenProvider by pulling each of its seven collaborators out of the
 * given Koin scope and passing them by name. Nothing is cached here: every invoke constructs a new
 * provider, and the ParametersHolder argument is never read.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthForceRefreshTokenProvider
import net.openid.appauth.AuthorizationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the Scope-and-parameters shape of a Koin definition, so it can be used where one is
 * expected, and it hands back the provider typed only as Any.
 */
internal class AppAuthForceRefreshTokenProviderFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are evaluated top to bottom, so the first type with no binding in the scope makes
     * Koin throw there, and no provider is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        AppAuthForceRefreshTokenProvider(
            authorizationService = scope.get<AuthorizationService>(),
            repository = scope.get<AuthRepository>(),
            identityObservabilityLogger = scope.get<AuthLoggingContract>(),
            authErrorHelper = scope.get<AuthErrorHelper>(),
            invalidTokenContract = scope.get<InvalidTokenContract>(),
            authRequestProvider = scope.get<TokenExchangeRequestProvider>(),
            coroutinesDispatcherProvider = scope.get<CoroutinesDispatcherProvider>(),
        )
}
