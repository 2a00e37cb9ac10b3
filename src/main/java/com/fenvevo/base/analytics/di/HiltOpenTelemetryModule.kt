/*
 * Wires the OpenTelemetry pieces into the app-wide Hilt singleton graph. Four interfaces are bound
 * to their implementations, and the SDK itself is provided by OtelAppConfigurator. Because the
 * provider returns a nullable OpenTelemetrySdk, consumers such as the network interceptor must
 * cope with a missing SDK. Only the OkHttp factory binding and the SDK provider are scoped as
 * singletons. The other bindings produce a new instance per injection unless their implementations
 * declare their own scope.
 */
package com.fenvevo.base.analytics.di

import com.fenvevo.base.analytics.observability.exporters.otel.OtelAppConfigurator
import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator
import com.fenvevo.base.analytics.observability.exporters.otel.OtelNetworkAttributesMapper
import com.fenvevo.base.analytics.observability.exporters.otel.OtelNetworkAttributesMapperImpl
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactoryImpl
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanControllerImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
public interface HiltOpenTelemetryModule {

    @Binds
    public fun bindOtelConfiguration(otelAppConfigurator: OtelAppConfigurator): OtelConfigurator

    @Binds
    @Singleton
    public fun bindOtelOkHttp(otelOkhttpInterceptorFactory: OtelOkhttpFactoryImpl): OtelOkhttpFactory

    @Binds
    public fun bindNetworkTracingSpanController(
        networkTracingSpanController: NetworkTracingSpanControllerImpl,
    ): NetworkTracingSpanController

    @Binds
    public fun bindOtelNetworkAttributesMapper(
        otelNetworkAttributesMapper: OtelNetworkAttributesMapperImpl,
    ): OtelNetworkAttributesMapper

    public companion object {

        @Provides
        @Singleton
        public fun provideTelemetrySDK(
            otelAppConfigurator: OtelAppConfigurator,
        ): OpenTelemetrySdk? = otelAppConfigurator.getOtelSDK()
    }
}
