/*
 * Koin definition that builds AppRefreshTokenProvider from four dependencies resolved out of the
 * scope.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.token.provider.RefreshTokenProvider
import com.fenvevo.identity.auth.implementation.token.AppRefreshTokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshTokenProviderDefinition : Function2<Scope, ParametersHolder, RefreshTokenProvider> {
    /**
     * Each dependency resolves by its parameter type. If any one is missing, scope.get throws and
     * no provider is built.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): RefreshTokenProvider = AppRefreshTokenProvider(
        tokenProvider = scope.get(),
        taskScheduler = scope.get(),
        repository = scope.get(),
        identityObservabilityLogger = scope.get(),
    )
}
