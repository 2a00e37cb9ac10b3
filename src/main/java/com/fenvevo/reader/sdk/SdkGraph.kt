package com.fenvevo.reader.sdk

import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.di.HiltBaseObservabilityModule
import com.fenvevo.base.analytics.di.HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory
import com.fenvevo.base.analytics.model.AppConfiguration
import com.fenvevo.base.analytics.observability.ObservabilityConfigProvider_Factory
import com.fenvevo.base.analytics.observability.ObservabilityWrapper
import com.fenvevo.base.analytics.observability.ObservabilityWrapperImpl_Factory
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanControllerImpl_Factory
import com.fenvevo.base.analytics.observability.exporters.otel.NetworkTracingSpanInterceptor_Factory
import com.fenvevo.base.analytics.observability.exporters.otel.OtelAppConfigurator_Factory
import com.fenvevo.base.analytics.observability.exporters.otel.OtelHttpCustomAttributesExtractor_Factory
import com.fenvevo.base.analytics.observability.exporters.otel.OtelNetworkAttributesMapperImpl_Factory
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactoryImpl_Factory
import com.fenvevo.base.analytics.observability.exporters.otel.OtelResourceConfig_Factory
import com.fenvevo.base.analytics.observability.modifiers.AppExceptionModifier_Factory
import com.fenvevo.base.analytics.observability.modifiers.AppMetricModifier_Factory
import com.fenvevo.base.analytics.observability.modifiers.AppModifier_Factory
import com.fenvevo.base.analytics.observability.modifiers.DeviceMetricModifier_Factory
import com.fenvevo.base.analytics.observability.modifiers.DeviceModifier_Factory
import com.fenvevo.base.analytics.observability.modifiers.LocaleModifier_Factory
import com.fenvevo.base.analytics.observability.modifiers.NetworkModifier_Factory
import com.fenvevo.base.analytics.observability.modifiers.RegisterModifier_Factory
import com.fenvevo.base.analytics.observability.modifiers.RemoteConfigModifier_Factory
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.di.HiltBaseSerializationModule_Companion_ProvideGsonFactory
import com.fenvevo.base.network.ChuckerConfigurationProviderImpl
import com.fenvevo.base.network.LoggingInterceptorContractImpl
import com.fenvevo.base.network.di.HiltBaseNetworkModule
import com.fenvevo.base.network.helper.BypassSSLHelper_Factory
import com.fenvevo.core.datetime.utils.LocaleUtils_Factory
import com.fenvevo.core.featureflag.di.HiltCoreFeatureFlagModule_ProvideFeatureFlagPreferencesDataStoreFactory
import com.fenvevo.core.featureflag.local.FeatureFlagPreferenceManager_Factory
import com.fenvevo.core.featureflag.local.FeatureFlagProvider_Factory
import com.fenvevo.core.featureflag.local.FeatureUtils_Factory
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider_Factory
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.core.system.config.AppConfigProvider_Factory
import com.fenvevo.core.system.config.BuildConfiguration
import com.fenvevo.core.system.di.HiltCoreSystemModule_Companion_ProvideEnvironmentPreferencesDataStoreFactory
import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.core.system.environment.EnvironmentProvider_Factory
import com.fenvevo.core.system.environment.EnvironmentStorage_Factory
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.eventbus.integration.EventBusWrapper_Factory
import com.fenvevo.eventbus.integration.di.HiltEventBusModule_Companion_ProvideEventBusFactory
import com.fenvevo.identity.auth.api.AuthDependencyInjectionInitializer
import com.fenvevo.identity.auth.api.AuthSdk
import com.fenvevo.identity.auth.api.AuthSdkParameters
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.login.api.implementation.AppAuthEnvironmentContract
import com.fenvevo.identity.login.api.implementation.AppAuthEventHandler
import com.fenvevo.identity.login.api.implementation.AppAuthFeatureFlagsContract
import com.fenvevo.identity.login.di.HiltIdentityLoginModule_Companion_ProvideIdentityDataStoreFactory
import com.fenvevo.identity.login.di.HiltIdentityLoginObservabilityModule
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.identity.login.preferences.IdentityPreferencesManager
import com.fenvevo.identity.login.observability.AppAuthObservabilityLoggingContract
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub
import java.util.Optional
import okhttp3.OkHttpClient

/**
 * The SDK's singleton graph, built by hand at SumUpState.init from the checked-in Dagger modules and
 * _Factory classes (no annotation processor runs): build facts, environment, event bus,
 * observability, the shared OkHttp client, the auth SDK and the signed-in state.
 */
class SdkGraph(context: Context) {
    private val dataStores = PreferencesDataStoreProvider_Factory.newInstance(context)
    private val remoteConfig = RemoteConfigurationStub()

    val configProvider = AppConfigProvider_Factory.newInstance(
        BuildConfiguration(
            applicationId = context.packageName,
            applicationVersionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
            isInternalBuild = false,
            areEnvironmentChangesAllowed = false,
            defaultEnvironment = "production",
            areAppDistributionUpdatesEnabled = false,
        ),
        context,
    )

    val environmentHandler: EnvironmentHandler = EnvironmentProvider_Factory.newInstance(
        context,
        configProvider,
        EnvironmentStorage_Factory.newInstance(
            HiltCoreSystemModule_Companion_ProvideEnvironmentPreferencesDataStoreFactory.provideEnvironmentPreferencesDataStore(dataStores),
        ),
    )

    val eventBusWrapper: EventBusWrapper =
        EventBusWrapper_Factory.newInstance(HiltEventBusModule_Companion_ProvideEventBusFactory.provideEventBus())

    // Nothing in the build provides DeviceInformation yet; only OTel's resource attributes read it, and
    // only once the remote flag "open_telemetry_enabled" builds the OTel SDK.
    private val deviceInformation = dagger.Lazy<DeviceInformation> { error("DeviceInformation has no provider") }
    private val modifiers = setOf(
        AppExceptionModifier_Factory.newInstance(),
        LocaleModifier_Factory.newInstance(LocaleUtils_Factory.newInstance()),
        NetworkModifier_Factory.newInstance(context),
        RegisterModifier_Factory.newInstance(configProvider),
        RemoteConfigModifier_Factory.newInstance(remoteConfig),
    )
    private val observabilityConfigProvider = ObservabilityConfigProvider_Factory.newInstance(remoteConfig)
    private val otelConfigurator = OtelAppConfigurator_Factory.newInstance(
        environmentHandler,
        remoteConfig,
        OtelResourceConfig_Factory.newInstance(
            AppModifier_Factory.newInstance(deviceInformation),
            DeviceModifier_Factory.newInstance(deviceInformation, context, configProvider),
            AppMetricModifier_Factory.newInstance(deviceInformation),
            DeviceMetricModifier_Factory.newInstance(deviceInformation, context, configProvider),
        ),
        observabilityConfigProvider,
    )
    private val openTelemetrySdk = HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory.provideTelemetrySDK(otelConfigurator)

    val observabilityWrapper: ObservabilityWrapper = ObservabilityWrapperImpl_Factory.newInstance(
        observabilityConfigProvider,
        AppConfiguration(isDebugBuild = false),
        openTelemetrySdk,
        otelConfigurator,
        CoroutinesDispatcherProvider(),
        modifiers,
    )

    private val featureUtils = FeatureUtils_Factory.newInstance(
        FeatureFlagPreferenceManager_Factory.newInstance(
            HiltCoreFeatureFlagModule_ProvideFeatureFlagPreferencesDataStoreFactory.provideFeatureFlagPreferencesDataStore(dataStores),
        ),
        FeatureFlagProvider_Factory.newInstance(configProvider),
    )

    val okHttpClient: OkHttpClient = HiltBaseNetworkModule.provideOkHttpClient(
        BypassSSLHelper_Factory.newInstance(configProvider, featureUtils),
        OtelOkhttpFactoryImpl_Factory.newInstance(
            OtelHttpCustomAttributesExtractor_Factory.newInstance(
                OtelNetworkAttributesMapperImpl_Factory.newInstance(modifiers),
                HiltBaseSerializationModule_Companion_ProvideGsonFactory.provideGson(),
            ),
            remoteConfig,
            openTelemetrySdk,
            NetworkTracingSpanInterceptor_Factory.newInstance(NetworkTracingSpanControllerImpl_Factory.newInstance(), openTelemetrySdk),
        ),
        LoggingInterceptorContractImpl(),
        ChuckerConfigurationProviderImpl(context, featureUtils),
    )

    /** The signed-in session (token and merchant), kept across starts in the identity preferences. */
    val identityModel = IdentityModel()
    val identityPreferences = IdentityPreferencesManager(
        HiltIdentityLoginModule_Companion_ProvideIdentityDataStoreFactory.provideIdentityDataStore(dataStores),
    )
    val readerPreferences = ReaderPreferencesManager(context)

    init {
        identityModel.accessToken = identityPreferences.legacyToken
        identityModel.merchantCode = identityPreferences.lastLoggedInMerchantCode
        observabilityWrapper.initLightweightSync()
        AuthDependencyInjectionInitializer().create(context)
        val authFeatureFlags = AppAuthFeatureFlagsContract(remoteConfig)
        AuthSdk.initialize(
            AuthSdkParameters(
                authEnvironmentContract = AppAuthEnvironmentContract(environmentHandler),
                authLoggingContract = AppAuthObservabilityLoggingContract(
                    { HiltIdentityLoginObservabilityModule.provideIdentityObservabilityProvider() },
                    { authFeatureFlags },
                ),
                // InvalidTokenCallback (merchant/reader) opens the login again; it joins with the reader layer.
                invalidTokenContract = object : InvalidTokenContract {
                    override fun onInvalidToken() = Log.w("SdkGraph", "invalid token: no login screen to open yet")
                },
                authFeatureFlagsContract = authFeatureFlags,
                eventHandlers = listOf(AppAuthEventHandler { Optional.empty() }),
                okHttpClient = okHttpClient,
            ),
        )
    }
}
