package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds an AuthErrorHelper with no dependencies. Parameters are ignored, and each invoke returns
 * a new instance.
 */
class AuthErrorHelperDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(`$this$factory`: Scope, it: ParametersHolder): Any {
        val authErrorHelper = AuthErrorHelper()
        return authErrorHelper
    }
}
