/*
 * Wires the SDK's analytics, attribution, experimentation and observability interfaces to stub or
 * directly constructed implementations for the Dagger graph. Abstract @Binds methods map each stub
 * class onto its interface, so Dagger must be able to build each stub type elsewhere, for example
 * through an @Inject constructor. The companion's @Provides methods construct the AppsFlyer stubs
 * and MixpanelAnalyticsProvider directly. Most bindings are @Singleton, so one instance is shared
 * per component, while the two OpenTelemetry bindings carry no scope. The two Optimizely-derived
 * bindings reuse whatever the Optimizely binding yields rather than naming a stub of their own.
 */
package com.fenvevo.reader.sdk.di.dagger.modules.stubs

import com.fenvevo.analyticskit.Analytics
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.appsflyer.api.AppsFlyer
import com.fenvevo.appsflyer.api.AppsFlyerCampaignManager
import com.fenvevo.appsflyer.api.AppsFlyerCampaignManagerStub
import com.fenvevo.appsflyer.api.AppsFlyerConversionAttributes
import com.fenvevo.appsflyer.api.AppsFlyerConversionAttributesStub
import com.fenvevo.appsflyer.api.AppsFlyerDeeplinkManager
import com.fenvevo.appsflyer.api.AppsFlyerDeeplinkManagerStub
import com.fenvevo.appsflyer.api.AppsFlyerRemoteConfig
import com.fenvevo.appsflyer.api.AppsFlyerRemoteConfigStub
import com.fenvevo.appsflyer.api.AppsFlyerStub
import com.fenvevo.base.analytics.observability.FirebaseWrapper
import com.fenvevo.base.analytics.observability.ObservabilityWrapper
import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider
import com.fenvevo.base.analytics.tracking.UserPropertiesHandler
import com.fenvevo.identity.login.observability.LoginFlowTracker
import com.fenvevo.identity.login.stub.StubLoginFlowTracker
import com.fenvevo.merchant.activation.NotifyFirstTransactionSuccessUseCase
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderCoreObservabilityAdapterStub
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub
import com.fenvevo.merchant.reader.tracking.stub.FirebaseWrapperStub
import com.fenvevo.merchant.reader.tracking.stub.NotifyFirstTransactionSuccessUseCaseStub
import com.fenvevo.merchant.reader.tracking.stub.ObservabilityWrapperStub
import com.fenvevo.merchant.reader.tracking.stub.OptimizelyStub
import com.fenvevo.merchant.reader.tracking.stub.OtelConfiguratorStub
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub
import com.fenvevo.merchant.reader.tracking.stub.UserPropertiesHandlerStub
import com.fenvevo.optimizely.Optimizely
import com.fenvevo.optimizely.OptimizelyAnalytics
import com.fenvevo.optimizely.OptimizelyRemoteConfig
import com.fenvevo.reader.core.tracking.ReaderCoreObservabilityAdapterApi

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
interface DaggerSDKAnalyticsStubModule {
    /**
     * Binds the general Analytics interface to AnalyticsTrackerStub, so every consumer that
     * injects Analytics talks to that stub.
     */
    @Binds
    @Singleton
    fun bindAnalytics(authManager: AnalyticsTrackerStub): Analytics

    @Binds
    @Singleton
    fun bindFirebaseWrapper(firebaseWrapperStub: FirebaseWrapperStub): FirebaseWrapper

    @Binds
    @Singleton
    fun bindFirstTransactionSuccessManager(
        firstTransactionSuccessManagerStub: NotifyFirstTransactionSuccessUseCaseStub,
    ): NotifyFirstTransactionSuccessUseCase

    @Binds
    @Singleton
    fun bindJsonRpcLoggerStub(jsonRpcLoggerStub: JsonRpcLoggerStub): JsonRpcLogger

    @Binds
    @Singleton
    fun bindLoginFlowTracker(loginFlowTracker: StubLoginFlowTracker): LoginFlowTracker

    @Binds
    @Singleton
    fun bindObservabilityWrapper(observabilityWrapperStub: ObservabilityWrapperStub): ObservabilityWrapper

    @Binds
    @Singleton
    fun bindOptimizely(optimizelyStub: OptimizelyStub): Optimizely

    @Binds
    fun bindOtelConfiguration(otelAppConfigurator: OtelConfiguratorStub): OtelConfigurator

    /**
     * Unscoped like the configurator binding above, so OtelOkhttpFactoryStub instances are shared
     * only if that class carries its own scope.
     */
    @Binds
    fun bindOtelOkhttpFactory(otelOkhttpFactoryStub: OtelOkhttpFactoryStub): OtelOkhttpFactory

    @Binds
    @Singleton
    fun  bindReaderCoreObservabilityAdapterStub(
        readerCoreObservabilityAdapterStub: ReaderCoreObservabilityAdapterStub
    ): ReaderCoreObservabilityAdapterApi

    @Binds
    @Singleton
    fun bindReaderObservabilityAdapterStub(
        readerObservabilityAdapterStub: ReaderObservabilityAdapterStub
    ): ReaderObservabilityAdapterApi

    @Binds
    @Singleton
    fun bindRemoteConfig(authManager: RemoteConfigurationStub): RemoteConfig

    @Binds
    @Singleton
    fun bindUserPropertiesHandler(userPropertiesHandlerStub: UserPropertiesHandlerStub): UserPropertiesHandler

    @Binds
    @Singleton
    fun provideOptimizelyAnalytics(opt: Optimizely): OptimizelyAnalytics

    /**
     * Same aliasing as above for OptimizelyRemoteConfig, so analytics, remote config and
     * Optimizely consumers all receive the same stub object.
     */
    @Binds
    @Singleton
    fun provideOptimizelyRemoteConfig(opt: Optimizely): OptimizelyRemoteConfig

    companion object {
        @Provides
        @Singleton
        fun provideAppsFlyer(): AppsFlyer {
            return AppsFlyerStub()
        }

        @Provides
        @Singleton
        fun provideAppsFlyerCampaignManager(): AppsFlyerCampaignManager {
            return AppsFlyerCampaignManagerStub()
        }

        @Provides
        @Singleton
        fun provideAppsFlyerConversionAttributes(): AppsFlyerConversionAttributes {
            return AppsFlyerConversionAttributesStub()
        }

        @Provides
        @Singleton
        fun provideAppsFlyerDeeplinkManager(): AppsFlyerDeeplinkManager {
            return AppsFlyerDeeplinkManagerStub()
        }

        @Provides
        @Singleton
        fun provideAppsFlyerRemoteConfig(): AppsFlyerRemoteConfig {
            return AppsFlyerRemoteConfigStub()
        }

        @Provides
        @Singleton
        fun provideMixpanelAnalyticsProvider(): MixpanelAnalyticsProvider {
            // Unlike its neighbours this builds MixpanelAnalyticsProvider itself, not a stub type,
            // using its no-argument constructor.
            return MixpanelAnalyticsProvider()
        }
    }
}
