/*
 * Supplies the shared OkHttpClient and binds the logging interceptor contract to its
 * implementation. SSLOkHttpClientFactory builds the client once from four Hilt-resolved inputs:
 * the SSL-bypass helper, OtelOkhttpFactory, the logging contract and the Chucker configuration.
 */
package com.fenvevo.base.network.di

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.network.ChuckerConfigurationProvider
import com.fenvevo.base.network.LoggingInterceptorContract
import com.fenvevo.base.network.LoggingInterceptorContractImpl
import com.fenvevo.base.network.SSLOkHttpClientFactory
import com.fenvevo.base.network.helper.BypassSSLHelper
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@InstallIn(SingletonComponent::class)
@Module
interface HiltBaseNetworkModule {
    /**
     * Requests for LoggingInterceptorContract receive LoggingInterceptorContractImpl, which Hilt
     * must be able to construct.
     */
    @Binds
    fun bindLoggingInterceptorContract(loggingInterceptor: LoggingInterceptorContractImpl): LoggingInterceptorContract

    companion object {
        /**
         * Singleton, so all consumers share one client and its connection pool.
         */
        @Provides
        @Singleton
        fun provideOkHttpClient(
            bypassSSLHelper: BypassSSLHelper,
            otelOkhttpFactory: OtelOkhttpFactory,
            loggingInterceptorContract: LoggingInterceptorContract,
            chuckerConfigurationProvider: ChuckerConfigurationProvider
        ): OkHttpClient = SSLOkHttpClientFactory.get(
            bypassSSLHelper,
            otelOkhttpFactory,
            loggingInterceptorContract,
            chuckerConfigurationProvider
        )
    }
}
