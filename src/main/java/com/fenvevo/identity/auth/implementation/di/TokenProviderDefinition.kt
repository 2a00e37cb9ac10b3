/*
 * Koin definition that returns the TokenProvider chosen by the impersonation feature flag.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenProviderDefinition : Function2<Scope, ParametersHolder, TokenProvider> {
    /**
     * Both providers are resolved before the choice, so both must be registered in the scope.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): TokenProvider = getTokenProvider(
        featureFlagsContract = scope.get(),
        defaultAuthTokenProvider = scope.get(),
        impersonationTokenProvider = scope.get(),
    )
}
