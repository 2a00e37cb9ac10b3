package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.AppAuthRequestManager
import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import net.openid.appauth.AuthorizationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AuthRepository is requested by its interface type, so the manager gets whichever implementation
 * the scope binds to AuthRepository.
 */
internal class AppAuthRequestManagerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * All seven lookups run in the order written. The first type that cannot be resolved aborts
     * construction, and no instance is returned.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AppAuthRequestManager(
        authService = scope.get<AuthorizationService>(),
        authRepository = scope.get<AuthRepository>(),
        authEnvironmentContract = scope.get<AuthEnvironmentContract>(),
        authLoggingContract = scope.get<AuthLoggingContract>(),
        authErrorHelper = scope.get<AuthErrorHelper>(),
        tokenExchangeRequestProvider = scope.get<TokenExchangeRequestProvider>(),
        coroutinesDispatcherProvider = scope.get<CoroutinesDispatcherProvider>(),
    )
}
