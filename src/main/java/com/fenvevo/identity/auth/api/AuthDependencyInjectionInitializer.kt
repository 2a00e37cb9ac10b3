/*
 * Builds a separate Koin container for auth when the app starts through AndroidX App Startup. The
 * container is handed to a holder and is not registered in Koin's global context.
 */
package com.fenvevo.identity.auth.api

import android.content.Context

import androidx.startup.Initializer

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.implementation.di.AuthKoinContextHolder
import com.fenvevo.identity.auth.implementation.di.authKoinModules

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication

class AuthDependencyInjectionInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Log.d("AuthDependencyInjectionInitializer", "Initializing Auth DI")
        val koin = koinApplication {
            androidContext(context)
            modules(authKoinModules())
        }.koin

        AuthKoinContextHolder.initialize(koin)
    }

    /**
     * An empty list lets App Startup run this without waiting for any other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
