/*
 * Supplies the identity library's ObservabilityProvider, created under the "identity" name with an
 * owner label attached to its logs.
 */
package com.fenvevo.identity.login.di

import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogOwner
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltIdentityLoginObservabilityModule {
    companion object {
        /**
         * The method is unscoped, so each injection calls the factory again.
         */
        @Provides
        fun provideIdentityObservabilityProvider(): ObservabilityProvider =
            ObservabilityFactory.getProvider("identity", LogOwner(tribe = "identity", squad = "login", chat = "identity"))
    }
}
