/*
 * Builds an AuthPreferencesManager from the Android Context and a FreshAuthStateProvider found in
 * the Koin scope. It ignores invoke's parameters and creates a new manager on each call.
 */
package com.fenvevo.identity.auth.implementation.di

import android.content.Context
import com.fenvevo.identity.auth.implementation.helper.FreshAuthStateProvider
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthPreferencesManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AuthPreferencesManagerFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * A Context must be registered in the scope; without one, this lookup throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AuthPreferencesManager(
        context = scope.get<Context>(),
        freshAuthStateProvider = scope.get<FreshAuthStateProvider>(),
    )
}
