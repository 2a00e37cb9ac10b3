/*
 * Koin definition that creates the LoginMigrationHintApi Retrofit service.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginMigrationHintApiDefinition : Function2<Scope, ParametersHolder, LoginMigrationHintApi> {
    /**
     * It uses the Retrofit instance from the scope, so that instance's base URL and converter
     * apply. buildApiService rejects generic interfaces.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): LoginMigrationHintApi = buildApiService(
        retrofit = scope.get(),
        apiClazz = LoginMigrationHintApi::class.java,
    )
}
