/*
 * Koin definition that returns the TokenExchangeRequestProvider chosen by the DPoP feature flag.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenExchangeRequestProviderDefinition : Function2<Scope, ParametersHolder, TokenExchangeRequestProvider> {
    /**
     * Both candidate providers are resolved before the flag is read, so each must be resolvable
     * even when it goes unused.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): TokenExchangeRequestProvider = getTokenExchangeRequestProvider(
        featureFlagsContract = scope.get(),
        defaultRequestProvider = scope.get(),
        dpopRequestProvider = scope.get(),
    )
}
