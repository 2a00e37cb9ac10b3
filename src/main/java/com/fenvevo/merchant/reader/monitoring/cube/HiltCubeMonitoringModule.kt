/*
 * Supplies the cube-call logging dependencies to the app-wide Hilt graph. The JsonRpcLogger
 * binding resolves to JsonRpcLoggerImpl. That class's constructor takes the two qualified objects
 * built here: the cube-domain ObservabilityProvider and the LegacyJavaCompatGson instance.
 */
package com.fenvevo.merchant.reader.monitoring.cube

import com.google.gson.Gson
import com.fenvevo.base.analytics.observability.ObservabilityOwner
import com.fenvevo.base.network.serverdriven.cube.json.LowercaseEnumTypeAdapterFactory
import com.fenvevo.base.network.serverdriven.cube.json.SumUpFieldNamingStrategy
import com.fenvevo.merchant.reader.di.dagger.qualifiers.LegacyJavaCompatGson
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltCubeMonitoringModule {

    @Binds
    fun bindJsonRpcLoggerStub(jsonRpcLoggerStub: JsonRpcLoggerImpl): JsonRpcLogger

    companion object {
        @CubeObservability
        @Provides
        fun provideCubeObservability(): ObservabilityProvider {
            return ObservabilityFactory.getProvider(
                forDomain = "cube",
                owner = ObservabilityOwner.hardwareTethys,
            )
        }

        /**
         * Built from the app's injected Gson through newBuilder, so that instance's settings carry
         * over before the field naming strategy and the lowercase enum adapter factory are added.
         * Singleton keeps a single derived instance.
         */
        @LegacyJavaCompatGson
        @Provides
        @Singleton
        fun provideLegacyJavaCompatGson(gson: Gson): Gson {
            return gson.newBuilder()
                .setFieldNamingStrategy(SumUpFieldNamingStrategy())
                .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
                .create()
        }
    }

}
