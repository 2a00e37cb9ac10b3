/*
 * Wires an AppAuthRequestProvider to three scope-resolved collaborators: AuthRequestManager,
 * AuthRepository and AppAuthMigrationHelper. The ParametersHolder is ignored, and every invoke
 * constructs a new provider.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import com.fenvevo.identity.auth.implementation.sso.provider.AppAuthRequestProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppAuthRequestProviderFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * If any of the three types is unbound in the scope, Koin throws before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AppAuthRequestProvider(
        authRequestManager = scope.get<AuthRequestManager>(),
        repository = scope.get<AuthRepository>(),
        appAuthMigrationHelper = scope.get<AppAuthMigrationHelper>(),
    )
}
