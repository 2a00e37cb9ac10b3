/*
 * Holds one shared createRetrofit result, with its three arguments resolved from the container.
 */
package com.fenvevo.identity.auth.implementation.di

import org.koin.core.module.Module

internal fun Module.networkModuleBlock() {
    single { createRetrofit(get(), get(), get()) }
}
