/*
 * Creates an AppAuthRepository from four scope-resolved collaborators: a ConfigurationClient,
 * AuthStorage, a dispatcher provider and a LoginMigrationHintApi. Parameters passed to invoke are
 * ignored.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AppAuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.implementation.sso.data.network.ConfigurationClient
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppAuthRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The constructor names its storage argument prefManager, but it receives whatever the scope
     * binds to AuthStorage, so changing that binding changes the repository's storage.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AppAuthRepository(
        configurationClient = scope.get<ConfigurationClient>(),
        prefManager = scope.get<AuthStorage>(),
        coroutinesDispatcherProvider = scope.get<CoroutinesDispatcherProvider>(),
        loginMigrationHintApi = scope.get<LoginMigrationHintApi>(),
    )
}
