/*
 * Binds one Gson with default settings for the whole app. The provider sits in a companion object
 * because the module is declared as an interface.
 */
package com.fenvevo.base.common.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltBaseSerializationModule {
    companion object {
        @Provides
        @Singleton
        fun provideGson(): Gson = Gson()
    }
}
