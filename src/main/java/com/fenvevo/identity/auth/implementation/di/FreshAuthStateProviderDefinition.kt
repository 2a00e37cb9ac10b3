/*
 * Koin definition that returns a new FreshAuthStateProvider on every invocation. It needs no
 * dependencies from the scope and ignores the supplied parameters.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.helper.FreshAuthStateProvider

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FreshAuthStateProviderDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return FreshAuthStateProvider()
    }
}
