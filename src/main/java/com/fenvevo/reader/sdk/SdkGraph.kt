/*
 * Builds the SDK's objects by calling constructors and factory methods directly, in the order
 * Kotlin runs property initializers and init blocks: top to bottom, so each value can use only
 * those declared above it unless it is lazy or a getter. Preference stores, the environment, the
 * event bus and one OkHttp client are made once. They are then passed to the online payment side,
 * the offline graph, the auth SDK, the card reader layer, the USB plug-and-play path, and the Solo
 * printer and update controllers. The first init block loads the saved session into the identity
 * and affiliate models and starts the auth SDK. The second registers a receiver that hands a
 * Solo's USB attach and detach to the plug-and-play controller.
 */
package com.fenvevo.reader.sdk

import android.content.Context
import android.os.Build
import com.fenvevo.core.system.di.HiltCoreSystemModule_Companion_ProvideDeviceUuidPreferencesDataStoreFactory
import com.fenvevo.core.system.uuid.DeviceUuidFactory_Factory
import com.fenvevo.core.system.uuid.DeviceUuidStorage_Factory
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderCoreObservabilityAdapterStub
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub
import com.fenvevo.merchant.reader.tracking.stub.ObservabilityWrapperStub
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub
import com.fenvevo.base.common.util.ResourceProvider
import com.fenvevo.base.network.helper.GetDefaultUserAgentUseCase
import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.checkout.core.di.HiltCheckoutCoreModule_Companion_ProvideOrderModelFactory
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.controllers.OnlinePaymentEventsProcessor
import com.fenvevo.merchant.reader.controllers.PaymentEventsListener
import com.fenvevo.merchant.reader.controllers.PaymentEventsListenerFactory
import com.fenvevo.merchant.reader.controllers.usecase.GetIsMobileInitiatedPaymentUseCase
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.network.rpcReaderManager
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub
import com.fenvevo.merchant.reader.usecase.IsMergedCheckoutEnabledUseCase
import com.fenvevo.merchant.reader.usecase.MobileInitiatedPaymentStatusRepository
import com.fenvevo.merchant.reader.util.NetworkUtils
import com.fenvevo.reader.sdk.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory
import com.fenvevo.base.analytics.di.HiltBaseObservabilityModule
import com.fenvevo.base.analytics.observability.ObservabilityWrapper
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.network.ChuckerConfigurationProviderImpl
import com.fenvevo.base.network.LoggingInterceptorContractImpl
import com.fenvevo.base.network.di.HiltBaseNetworkModule
import com.fenvevo.base.network.helper.BypassSSLHelper_Factory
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
import com.fenvevo.identity.login.api.implementation.AppAuthEnvironmentContract
import com.fenvevo.identity.login.api.implementation.AppAuthEventHandler
import com.fenvevo.identity.login.api.implementation.AppAuthFeatureFlagsContract
import com.fenvevo.identity.login.di.HiltIdentityLoginModule_Companion_ProvideIdentityDataStoreFactory
import com.fenvevo.identity.login.di.HiltIdentityLoginObservabilityModule
import com.fenvevo.identity.login.preferences.IdentityPreferencesManager
import com.fenvevo.identity.login.observability.AppAuthObservabilityLoggingContract
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.helpers.FeatureInitializationHelper
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub
import com.fenvevo.reader.core.CardReaderManager_Factory
import com.fenvevo.reader.core.tracking.SecurePairingTracking_Factory
import java.util.Locale
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.identity.login.observability.AppIdentityObservabilityLogger
import com.fenvevo.identity.login.stub.StubLoginFlowTracker
import com.fenvevo.core.featureflag.remote.RemoteConfigFlag_Factory
import com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation.InvalidTokenCallback
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider
import com.fenvevo.merchant.reader.order.GetOfflineOrderModelTransactionInfoUseCaseImpl
import com.fenvevo.merchant.reader.order.SetOfflineOrderModelTxInfoUseCaseImpl
import com.fenvevo.reader.sdk.affiliate.SdkGetAffiliateInfoUseCase
import com.fenvevo.reader.sdk.offline.SdkOfflineGraph
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.di.dagger.TxResultComponent
import java.util.Optional
import okhttp3.OkHttpClient
import dagger.hilt.internal.GeneratedComponent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissionsUseCase
import com.fenvevo.merchant.reader.plugandplay.ConnectUSBCardReaderUseCase
import com.fenvevo.merchant.reader.plugandplay.EnableCardReaderPaymentOptionUseCase
import com.fenvevo.merchant.reader.plugandplay.ToggleSoloUsbModeUseCase
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlay
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayController
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayToastHelper
import com.fenvevo.merchant.reader.util.ReaderOSUtils
import com.fenvevo.merchant.reader.controllers.SoloPrinterController
import com.fenvevo.merchant.reader.controllers.SoloPrinterControllerApi
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase
import com.fenvevo.merchant.reader.controllers.usecase.IsReaderReadyToTransmitUseCase
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase
import com.fenvevo.merchant.reader.controllers.usecase.WakeupCardReaderUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.GetDeviceInfoUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.GetSoloFwUpdateStateUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.SendSoloDelegatedTokenUseCase
import com.fenvevo.merchant.reader.controllers.usecase.soloSwUpdate.StartSoloFwInstallationUseCase
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.hybridFwUpdate.FetchSoloHybridDelegatedTokenUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.SoloFwUpdateController
import com.fenvevo.merchant.reader.hybridFwUpdate.SoloFwUpdateControllerApi
import com.fenvevo.merchant.reader.hybridFwUpdate.data.SoloHybridUpdatesRepositoryImpl
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.GetSoloHybridPollingStatusUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.IsSoloFwHybridFeatureEnabledUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.useCase.SetSoloHybridPollingStatusUseCase
import com.fenvevo.merchant.reader.hybridFwUpdate.worker.SoloHybridPollingScheduler
import com.fenvevo.merchant.reader.hybridFwUpdate.worker.SoloHybridUpdateProgressPollingWorker

/**
 * The SDK's singleton graph, built by hand at SumUpState.init from the checked-in Dagger modules and
 * _Factory classes (no annotation processor runs): build facts, environment, event bus,
 * observability, the shared OkHttp client, the auth SDK and the signed-in state. As the singleton
 * component it also answers the entry points that classes built by Android (the polling worker) ask for.
 */
class SdkGraph(context: Context) : GeneratedComponent, SoloHybridUpdateProgressPollingWorker.WorkerEntryPoint {
    /**
     * One provider of preference data stores; the environment, device UUID, feature flag and
     * identity stores below are all taken from it.
     */
    private val dataStores = PreferencesDataStoreProvider_Factory.newInstance(context)
    /**
     * One dispatcher provider shared by the auth callback, USB discovery, plug and play, the toast
     * helper and the Solo use cases.
     */
    private val dispatchers = CoroutinesDispatcherProvider()
    /**
     * Internal so SdkTxResultComponent can hand this same remote configuration to the result
     * screens; the feature helper, auth flags and card reader layer read it too.
     */
    internal val remoteConfig = RemoteConfigurationStub()
    /**
     * Flags 0 asks only for the basic package fields; versionName can be null, and both uses below
     * turn that into an empty string.
     */
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    /**
     * Build facts that the environment, network and feature flag parts read: production is the
     * default environment, environment changes and app distribution updates are off, and the build
     * is not internal.
     */
    val configProvider = AppConfigProvider_Factory.newInstance(
        BuildConfiguration(
            applicationId = context.packageName,
            applicationVersionName = packageInfo.versionName.orEmpty(),
            isInternalBuild = false,
            areEnvironmentChangesAllowed = false,
            defaultEnvironment = "production",
            areAppDistributionUpdatesEnabled = false,
        ),
        context,
    )

    /**
     * Decides which backend environment's URLs are used, from the config above and what the
     * environment store keeps. The JSON-RPC client, network utils, offline graph, auth and the
     * Solo token fetch all take this one instance.
     */
    val environmentHandler: EnvironmentHandler = EnvironmentProvider_Factory.newInstance(
        context,
        configProvider,
        EnvironmentStorage_Factory.newInstance(
            HiltCoreSystemModule_Companion_ProvideEnvironmentPreferencesDataStoreFactory.provideEnvironmentPreferencesDataStore(dataStores),
        ),
    )

    /**
     * The raw bus goes to the card reader manager and the wrapper around it to everything else, so
     * both sides post and listen on the same bus.
     */
    private val eventBus = HiltEventBusModule_Companion_ProvideEventBusFactory.provideEventBus()
    val eventBusWrapper: EventBusWrapper = EventBusWrapper_Factory.newInstance(eventBus)

    /**
     * The device UUID kept in its own preference store; it is read once below as the deviceId in
     * the device information, and it is also passed to the offline graph.
     */
    internal val deviceUuid = DeviceUuidFactory_Factory.newInstance(
        context, DeviceUuidStorage_Factory.newInstance(HiltCoreSystemModule_Companion_ProvideDeviceUuidPreferencesDataStoreFactory.provideDeviceUuidPreferencesDataStore(dataStores)),
    )
    /**
     * Device facts for the JSON-RPC client and its user agent. As a val, it keeps the default
     * locale's language from construction.
     */
    private val device = DeviceInformation(
        appVersionName = packageInfo.versionName.orEmpty(), appVersionCode = packageInfo.longVersionCode.toInt(),
        bundleIdentifier = context.packageName, systemName = "Android", systemVersion = Build.VERSION.RELEASE,
        deviceId = deviceUuid.deviceUuid.toString(),
        deviceModel = Build.MODEL, deviceManufacturer = Build.MANUFACTURER, preferredAbi = Build.SUPPORTED_ABIS.firstOrNull(),
        userDefinedDeviceName = Build.DEVICE, languageCode = Locale.getDefault().language,
    )

    // Analytics and observability as the SDK's DaggerSDKAnalyticsStubModule binds them: stubs.
    val observabilityWrapper: ObservabilityWrapper = ObservabilityWrapperStub()

    /**
     * One feature flag store, read both through featureUtils and by the Solo hybrid update
     * repository below.
     */
    private val featureFlagStore = HiltCoreFeatureFlagModule_ProvideFeatureFlagPreferencesDataStoreFactory.provideFeatureFlagPreferencesDataStore(dataStores)
    /**
     * Feature checks from locally stored flags and the config provider; the SSL helper, the
     * Chucker configuration, the offline graph and plug and play all read them.
     */
    private val featureUtils = FeatureUtils_Factory.newInstance(
        FeatureFlagPreferenceManager_Factory.newInstance(featureFlagStore),
        FeatureFlagProvider_Factory.newInstance(configProvider),
    )

    /**
     * The one HTTP client of the graph. The JSON-RPC client, offline graph, auth SDK and the Solo
     * token fetch all use it, so its interceptors and SSL helper apply to each of their calls.
     */
    val okHttpClient: OkHttpClient = HiltBaseNetworkModule.provideOkHttpClient(
        BypassSSLHelper_Factory.newInstance(configProvider, featureUtils),
        OtelOkhttpFactoryStub(),
        LoggingInterceptorContractImpl(),
        ChuckerConfigurationProviderImpl(context, featureUtils),
    )

    // The online payment side: the reader's payment events go as JSON-RPC to the payments backend at
    // the environment's URLs, with the session's token.
    /** The signed-in session (token, merchant and the affiliate that signed in), kept across starts in the identity preferences. */
    val identityModel = IdentityModel()
    /**
     * Persisted side of the session, read in the first init block to fill identityModel and
     * affiliateModel.
     */
    val identityPreferences = IdentityPreferencesManager(
        HiltIdentityLoginModule_Companion_ProvideIdentityDataStoreFactory.provideIdentityDataStore(dataStores),
    )
    /**
     * The order model sees the user through the same identityModel, so it works with the token and
     * merchant code that the init block loads into it.
     */
    val orderModel: OrderModel = HiltCheckoutCoreModule_Companion_ProvideOrderModelFactory.provideOrderModel(
        eventBusWrapper, DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory.provideUserDetailsProvider(identityModel), ResourceProvider(context),
    )
    /**
     * Reader preferences shared by the payment events, the mobile-initiated payment check, card
     * reader setup, the Solo printer check and the hybrid update repository.
     */
    val readerPreferences = ReaderPreferencesManager(context)
    /**
     * Sends the JSON-RPC calls with the shared client, the environment's URLs and the order model.
     * Its analytics tracker, observability adapter and logger are stubs.
     */
    private val rpcClient = JsonRpcHttpReaderClient(
        AnalyticsTrackerStub(),
        ReaderObservabilityAdapterStub(),
        ResourceProvider(context),
        JsonRpcLoggerStub(),
        okHttpClient, device, GetDefaultUserAgentUseCase(device), environmentHandler, orderModel,
    )
    /**
     * Feature switches taken from the stub remote config; the mobile-initiated payment check, the
     * Solo printer and hybrid updates read them.
     */
    private val features = FeatureInitializationHelper(remoteConfig)
    /** The reader's payment events go to the backend, or, while an offline session is active, to the offline part. */
    val paymentEventsListener: PaymentEventsListener get() = paymentEventsListeners.create()
    /**
     * Lazy because it uses onlinePaymentEvents and offline, which are declared below and so are
     * not yet set when this line runs. The getter above calls create() on every read of
     * paymentEventsListener.
     */
    private val paymentEventsListeners by lazy {
        PaymentEventsListenerFactory(onlinePaymentEvents, offline.paymentEventsListener(eventBusWrapper, SetOfflineOrderModelTxInfoUseCaseImpl(orderModel)), offline.isSessionActive)
    }
    /**
     * Online handling of reader payment events: whether merged checkout is on, the network state
     * from environment and identity, the RPC manager, and whether the payment was started from the
     * mobile side.
     */
    private val onlinePaymentEvents = OnlinePaymentEventsProcessor(
        IsMergedCheckoutEnabledUseCase(remoteConfig), NetworkUtils(environmentHandler, identityModel), rpcReaderManager(rpcClient, eventBusWrapper),
        GetIsMobileInitiatedPaymentUseCase(readerPreferences, CardReaderHelper(readerPreferences), features, MobileInitiatedPaymentStatusRepository()),
        orderModel, eventBusWrapper, readerPreferences,
    )

    /**
     * Holds the affiliate key and app ID loaded at init; the offline graph's affiliate use case
     * and the login intent provider read it.
     */
    val affiliateModel = AffiliateModel()
    /**
     * Offline payments get the same device UUID, environment, client, flags and identity as the
     * online side. They read the order's transaction info through the order model.
     */
    val offline = SdkOfflineGraph(
        context, deviceUuid, environmentHandler, okHttpClient, featureUtils, identityModel,
        GetOfflineOrderModelTransactionInfoUseCaseImpl(orderModel), SdkGetAffiliateInfoUseCase(affiliateModel),
    )

    /**
     * Runs after every property above is set and before the card reader layer below. It first
     * copies the stored token, merchant code, affiliate key and app ID into the in-memory models.
     * It then starts observability sync and finally the auth SDK, whose collaborators are passed
     * as lambdas and so are built only when auth calls them.
     */
    init {
        identityModel.accessToken = identityPreferences.legacyToken
        identityModel.merchantCode = identityPreferences.lastLoggedInMerchantCode
        affiliateModel.affiliateKey = identityPreferences.affiliateKey
        affiliateModel.APIInformation().appId = identityPreferences.affiliateAppId
        observabilityWrapper.initLightweightSync()
        AuthDependencyInjectionInitializer().create(context)
        // One flags contract, shared by the logging contract and the auth parameters.
        val authFeatureFlags = AppAuthFeatureFlagsContract(remoteConfig)
        AuthSdk.initialize(
            AuthSdkParameters(
                authEnvironmentContract = AppAuthEnvironmentContract(environmentHandler),
                authLoggingContract = AppAuthObservabilityLoggingContract(
                    { HiltIdentityLoginObservabilityModule.provideIdentityObservabilityProvider() },
                    { authFeatureFlags },
                ),
                // an invalid token (or a refused refresh) ends the auth session and opens the login again
                invalidTokenContract = InvalidTokenCallback(
                    { LoginIntentProvider(context, affiliateModel) },
                    { RemoteConfigFlag_Factory.newInstance(remoteConfig, DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory.provideUserDetailsProvider(identityModel)) },
                    { AppIdentityObservabilityLogger { HiltIdentityLoginObservabilityModule.provideIdentityObservabilityProvider() } },
                    { StubLoginFlowTracker() }, { dispatchers }, { AuthSdk.authRequestProvider },
                ),
                authFeatureFlagsContract = authFeatureFlags,
                eventHandlers = listOf(AppAuthEventHandler { Optional.empty() }),
                okHttpClient = okHttpClient,
            ),
        )
    }

    /** The card reader layer. RemoteConfigFlag needs the signed-in merchant's UserDetailsProvider, which the graph lacks yet. */
    internal val cardReaderManager = CardReaderManager_Factory.newInstance(
        context, eventBus, remoteConfig, null, configProvider,
        SecurePairingTracking_Factory.newInstance(AnalyticsTrackerStub()),
        ReaderCoreObservabilityAdapterStub(),
    )
    /**
     * Wraps the card reader manager with the event bus. The USB setup path uses the manager
     * itself, while the Solo printer and update use cases go through this wrapper.
     */
    val readerCoreManager = ReaderCoreManager(cardReaderManager, eventBusWrapper)

    /** A Solo on the USB cable: its permission, discovery and connection, made the payment option. */
    private val soloUsbIdentifier = SoloUsbIdentifier(context)
    /**
     * One permission check, shared by USB discovery and plug and play.
     */
    private val checkUsbPermissions = CheckUsbPermissionsUseCase(context, soloUsbIdentifier)
    /**
     * One configuration model, shared by the OS utils in discovery and by the use case that makes
     * the card reader the payment option.
     */
    private val readerConfigurationModel = ReaderConfigurationModel(NetworkUtils(environmentHandler, identityModel), eventBusWrapper)
    /**
     * Finds the Solo among USB devices through the system UsbManager.
     */
    val usbDiscoveryController = UsbDiscoveryController(
        context, context.getSystemService(Context.USB_SERVICE) as UsbManager, eventBusWrapper, ReaderOSUtils(readerConfigurationModel),
        soloUsbIdentifier, checkUsbPermissions, dispatchers,
    )
    /**
     * Connecting a Solo runs setup through discovery and the card reader manager, switches the
     * Solo's USB mode, and enables card reader payments over the RPC manager.
     */
    val usbPlugAndPlay: UsbPlugAndPlay = UsbPlugAndPlayController(
        featureUtils, configProvider, soloUsbIdentifier, UsbPlugAndPlayToastHelper(context, dispatchers),
        ConnectUSBCardReaderUseCase(
            CardReaderSetupController(readerPreferences, usbDiscoveryController, cardReaderManager, eventBusWrapper),
            ToggleSoloUsbModeUseCase(context),
            EnableCardReaderPaymentOptionUseCase(readerConfigurationModel, rpcReaderManager(rpcClient, eventBusWrapper)),
            eventBusWrapper,
        ),
        checkUsbPermissions, dispatchers,
    )

    /**
     * Comes after usbPlugAndPlay is set, so the controller the receiver calls exists before the
     * receiver is registered and can fire.
     */
    init {
        // A Solo plugged in on USB is connected and made the payment option; unplugged, it is let go.
        val usbPlugged = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Intents without a UsbDevice extra are dropped.
                val device = IntentCompat.getParcelableExtra(intent, UsbManager.EXTRA_DEVICE, UsbDevice::class.java) ?: return
                // Other USB devices are ignored, so only a Solo reaches the controller.
                if (!usbPlugAndPlay.isSolo(device)) return
                // The filter below lets only attached and detached through, so any action other
                // than attached is handled as a detach.
                if (intent.action == UsbManager.ACTION_USB_DEVICE_ATTACHED) usbPlugAndPlay.startSoloUsbConnection(device) else usbPlugAndPlay.handleSoloUsbDisconnection()
            }
        }
        val usbEvents = IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED).apply { addAction(UsbManager.ACTION_USB_DEVICE_DETACHED) }
        // RECEIVER_NOT_EXPORTED stops other apps from sending to it; attach and detach broadcasts
        // come from the system and still arrive.
        ContextCompat.registerReceiver(context, usbPlugged, usbEvents, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** The Solo's printer and its software update, through the connected reader (and the backend for the token). */
    private val wakeupCardReader = WakeupCardReaderUseCase(readerCoreManager, eventBusWrapper, dispatchers)
    /**
     * The printer and update use cases check through this that the reader can transmit, with the
     * wake-up use case in hand.
     */
    private val readerReady = IsReaderReadyToTransmitUseCase(readerCoreManager, wakeupCardReader)
    private val readerDeviceInfo = GetDeviceInfoUseCase(readerCoreManager, readerReady, eventBusWrapper, dispatchers)
    /**
     * Whether the Solo printer is there, judged from the reader, saved preferences, USB
     * identification and Bluetooth, with the wake-up use case.
     */
    private val soloPrinterConnected = GetIsSoloPrinterConnectedUseCase(
        readerCoreManager, readerPreferences, soloUsbIdentifier, BluetoothHelper(context), wakeupCardReader,
    )
    val soloPrinter: SoloPrinterControllerApi =
        SoloPrinterController(soloPrinterConnected, PrintWithSoloPrinterUseCase(readerCoreManager, soloPrinterConnected), features)
    /**
     * Keeps the polling state and the hybrid feature switch through the shared feature flag store;
     * the controller and the worker's entry points use this one repository.
     */
    private val soloHybridUpdates = SoloHybridUpdatesRepositoryImpl(featureFlagStore, CardReaderHelper(readerPreferences), features)
    private val soloFwUpdateState = GetSoloFwUpdateStateUseCase(readerDeviceInfo)
    /**
     * One scheduler, held by the controller and returned to the worker.
     */
    private val soloHybridPollingScheduler = SoloHybridPollingScheduler()
    /**
     * The update controller sends the delegated token (fetched from the backend with the session)
     * to the reader, starts the installation, and polls progress through the scheduler and
     * repository.
     */
    val soloFwUpdate: SoloFwUpdateControllerApi = SoloFwUpdateController(
        context, SendSoloDelegatedTokenUseCase(readerCoreManager, readerReady), StartSoloFwInstallationUseCase(readerCoreManager, readerReady),
        soloFwUpdateState, FetchSoloHybridDelegatedTokenUseCase(okHttpClient, environmentHandler, identityModel, dispatchers),
        soloHybridPollingScheduler, GetSoloHybridPollingStatusUseCase(soloHybridUpdates), SetSoloHybridPollingStatusUseCase(soloHybridUpdates),
        IsSoloFwHybridFeatureEnabledUseCase(soloHybridUpdates), readerDeviceInfo,
    )

    /**
     * The worker gets the same update-state use case the controller holds, so both read the reader
     * through the same device info use case.
     */
    override fun getSoloFwUpdateStateUseCase() = soloFwUpdateState
    /**
     * A new use case on each call, but over the shared repository, so polling status the worker
     * sets is what the controller reads.
     */
    override fun setSoloHybridPollingStatusUseCase() = SetSoloHybridPollingStatusUseCase(soloHybridUpdates)
    /**
     * Also new on each call over the same repository, so the worker and the controller see the
     * same feature switch.
     */
    override fun isSoloFwHybridFeatureEnabledUseCase() = IsSoloFwHybridFeatureEnabledUseCase(soloHybridUpdates)
    /**
     * The controller's own scheduler, so the worker and the controller schedule through one
     * object.
     */
    override fun getSoloHybridPollingScheduler() = soloHybridPollingScheduler

    /** The collaborators of the transaction result screens shown for [txResultApi]. */
    fun txResultComponent(context: Context, txResultApi: TxResultApi): TxResultComponent =
        SdkTxResultComponent(context, this, txResultApi)
}
