/*
 * Builds the single base Retrofit instance on top of the shared OkHttpClient.
 */
package com.fenvevo.base.network.di

import com.fenvevo.core.system.environment.EnvironmentHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
interface HiltBaseRetrofitModule {
    companion object {
        /**
         * The base URL is the current environment's API gateway, read once at first creation, and
         * the singleton keeps it afterwards.
         */
        @Provides
        @Singleton
        fun provideBaseRetrofit(okHttpClient: OkHttpClient, environmentHandler: EnvironmentHandler): Retrofit =
            Retrofit.Builder()
                .baseUrl(environmentHandler.currentEnvironment.apiGatewayUrl)
                .client(okHttpClient)
                .build()
    }
}
