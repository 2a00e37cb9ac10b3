/*
 * Builds the Moshi instance for Koin, with java.util.Date values read and written as RFC 3339
 * timestamps.
 */
package com.fenvevo.identity.auth.implementation.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import java.util.Date

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoshiDefinition : Lambda<Moshi>(2), Function2<Scope, ParametersHolder, Moshi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Moshi {
        val builder = Moshi.Builder()
        // The adapter must be added before build(), because a built Moshi instance takes no
        // further adapters.
        builder.add(Date::class.java, Rfc3339DateJsonAdapter())
        return builder.build()
    }
}
