/*
 * Supplies an AppAuthMigrationHelper wired to the scope's AuthRequestManager and AuthRepository.
 * The ParametersHolder is unused, and each call builds a new helper.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppAuthMigrationHelperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Either lookup throws if the scope has no matching binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AppAuthMigrationHelper(
        authRequestManager = scope.get<AuthRequestManager>(),
        repository = scope.get<AuthRepository>(),
    )
}
