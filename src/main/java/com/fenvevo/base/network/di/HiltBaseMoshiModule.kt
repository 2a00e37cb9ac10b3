/*
 * Provides one app-wide Moshi instance that uses reflection-based Kotlin adapters.
 */
package com.fenvevo.base.network.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
interface HiltBaseMoshiModule {

    companion object {
        @Provides
        @Singleton
        fun provideBaseMoshi(): Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}
