/*
 * Koin definition that returns a fresh CoroutinesDispatcherProvider on every invocation. It
 * resolves nothing from the scope and does not read any parameters.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoroutinesDispatcherProviderDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return CoroutinesDispatcherProvider()
    }
}
