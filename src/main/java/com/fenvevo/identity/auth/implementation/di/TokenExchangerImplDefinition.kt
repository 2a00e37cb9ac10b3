package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.token.exchanger.TokenExchangerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the object definitions this is a class, so each use needs its own instance.
 * Dependencies resolve by type.
 */
internal class TokenExchangerImplDefinition : Function2<Scope, ParametersHolder, TokenExchangerImpl> {
    override fun invoke(scope: Scope, holder: ParametersHolder): TokenExchangerImpl = TokenExchangerImpl(
        authRepository = scope.get(),
        authorizationService = scope.get(),
        tokenProvider = scope.get(),
        authErrorHelper = scope.get(),
    )
}
