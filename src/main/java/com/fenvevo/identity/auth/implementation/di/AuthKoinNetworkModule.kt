package com.fenvevo.identity.auth.implementation.di

import org.koin.dsl.module

val networkModule = module {
    // Built once, on first request; its three arguments are resolved by type.
    single { createRetrofit(get(), get(), get()) }
}
