/*
 * Produces an AppAuthRequestManager, resolving its seven collaborators from the given Koin scope.
 * These are the AuthorizationService, the repository, the environment and logging contracts, the
 * error helper, the token exchange request provider and the dispatcher provider. Each invoke
 * returns a new manager and never reads its parameters.
 */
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
 * Typed as Function2 over Scope and ParametersHolder so it fits where a Koin definition is
 * expected.
 */
internal class AppAuthRequestManagerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Lookups run in the order written, and any unbound type makes Koin throw before the manager
     * exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AppAuthRequestManager(
        authorizationService = scope.get<AuthorizationService>(),
        repository = scope.get<AuthRepository>(),
        authEnvironmentContract = scope.get<AuthEnvironmentContract>(),
        identityObservabilityLogger = scope.get<AuthLoggingContract>(),
        authErrorHelper = scope.get<AuthErrorHelper>(),
        requestProvider = scope.get<TokenExchangeRequestProvider>(),
        dispatcherProvider = scope.get<CoroutinesDispatcherProvider>(),
    )
}
