package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.sso.data.network.ConfigurationClient

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ConfigurationClient from two dependencies resolved by class.
 */
class ConfigurationClientDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both lookups fail at resolution time if no definition exists for the class, and throw
        // ClassCastException if the registered instance is not of the expected type.
        return ConfigurationClient(scope.get<AuthErrorHelper>(AuthErrorHelper::class), scope.get<AuthLoggingContract>(AuthLoggingContract::class))
    }
}
