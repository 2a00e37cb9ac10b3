/*
 * Binds the ChuckerConfigurationProvider interface to ChuckerConfigurationProviderImpl in the
 * app-wide component.
 */
package com.fenvevo.base.network.di

import com.fenvevo.base.network.ChuckerConfigurationProvider
import com.fenvevo.base.network.ChuckerConfigurationProviderImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
interface HiltChuckerModule {

    /**
     * This is a binding only, with no scope added here, so the implementation's own scope decides
     * whether instances are reused.
     */
    @Binds
    fun bindChuckerConfigurationProvider(chuckerConfigurationProvider: ChuckerConfigurationProviderImpl): ChuckerConfigurationProvider
}
