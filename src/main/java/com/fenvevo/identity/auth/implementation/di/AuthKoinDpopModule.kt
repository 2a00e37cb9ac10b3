/*
 * Registers the DPoP request providers and the nonce API as factories. The nonce API service is
 * built over the container's Retrofit, so a Retrofit definition must be loaded in the same Koin
 * application.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.sso.dpop.DPoPProvider
import com.fenvevo.identity.auth.implementation.sso.dpop.DPoPTokenExchangeRequestProvider
import com.fenvevo.identity.auth.implementation.sso.dpop.IdentityNonceAPI
import com.fenvevo.identity.auth.implementation.sso.manager.DefaultTokenExchangeRequestProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.Module
import retrofit2.Retrofit

internal fun Module.dpopModuleBlock() {
    factoryOf(::DPoPTokenExchangeRequestProvider)
    factoryOf(::DefaultTokenExchangeRequestProvider)
    factory {
        val retrofit = get<Retrofit>()
        // Each lookup builds a new service object over the shared Retrofit.
        buildApiService(retrofit, IdentityNonceAPI::class.java)
    }
    factoryOf(::DPoPProvider)
}
