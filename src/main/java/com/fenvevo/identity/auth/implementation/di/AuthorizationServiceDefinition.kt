/*
 * Koin definition that builds an AppAuth AuthorizationService from the Android Context in the
 * scope.
 */
package com.fenvevo.identity.auth.implementation.di

import android.content.Context
import net.openid.appauth.AuthorizationService
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationServiceDefinition : Function2<Scope, ParametersHolder, AuthorizationService> {
    override fun invoke(scope: Scope, holder: ParametersHolder): AuthorizationService {
        val context: Context = try {
            scope.get()
        } catch (error: Exception) {
            throw MissingAndroidContextException(
                "Can't resolve Context instance. " +
                    "Please use androidContext() function in your KoinApplication configuration.",
            )
        }
        return AuthorizationService(context)
    }
}
