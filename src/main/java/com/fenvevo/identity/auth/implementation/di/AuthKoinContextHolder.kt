package com.fenvevo.identity.auth.implementation.di

import org.koin.core.Koin

object AuthKoinContextHolder {
    private var koin: Koin? = null

    internal fun initialize(koin: Koin) {
        this.koin = koin
    }

    /**
     * Get the Koin instance if it is initialized, otherwise throw an error.
     */
    internal val safeKoin: Koin get() {
        // Copying to a local lets the null check smart-cast, since the property is mutable.
        val koin = koin
        if (koin == null) {
            error("Auth SDK. Koin is not initialized yet or already destroyed.")
        }
        return koin
    }

    internal fun destroy() {
        // Closes before clearing, so later safeKoin reads throw until initialize runs again.
        koin?.close()
        koin = null
    }
}
