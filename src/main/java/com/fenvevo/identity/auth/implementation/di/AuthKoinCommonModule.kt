/*
 * Registers the shared auth helpers in a Koin module. Each factoryOf entry builds a fresh instance
 * on every lookup, with constructor arguments resolved from the container.
 */
package com.fenvevo.identity.auth.implementation.di

import com.squareup.moshi.Moshi
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.helper.FreshAuthStateProvider
import com.fenvevo.identity.auth.implementation.helper.TaskScheduler
import com.fenvevo.identity.auth.implementation.sso.data.network.ConfigurationClient
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.Module

internal fun Module.commonModuleBlock() {
    factoryOf(::AuthErrorHelper)

    factoryOf(::ConfigurationClient)

    factoryOf(::FreshAuthStateProvider)

    factoryOf(::CoroutinesDispatcherProvider)

    // The task scheduler is built from a prepared definition rather than a constructor reference.
    factory(definition = TaskSchedulerDefinition)

    // As a single, one Moshi instance is created on first request and then reused by all
    // consumers.
    single(definition = MoshiDefinition)
}
