/*
 * Builds the whole offline object graph eagerly when the class is constructed. Properties are
 * initialised in declaration order, so each one may use only those declared above it. A single
 * preferences manager, Room database, storage manager, session repository and upload use case are
 * shared by the controller, the pre-transaction checks, the health check and the event processor,
 * so all of them work on the same stored transactions and session state. paymentEventsListener
 * builds a new processor on each call.
 */
package com.fenvevo.reader.sdk.offline

import android.content.Context
import androidx.room.Room
import com.fenvevo.contract.offline.GetAffiliateInfoUseCase
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase
import com.fenvevo.contract.offline.order.SetOfflineOrderModelTxInfoUseCase
import com.fenvevo.core.featureflag.local.FeatureUtils
import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.core.system.uuid.DeviceUuidFactory
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.auth.IdentityDetailsProvider
import com.fenvevo.merchant.reader.controllers.OfflinePaymentEventsProcessor
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.managers.CardReaderProperties
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.offline.OfflinePreferencesManager
import com.fenvevo.merchant.reader.offline.OfflineRemoteDataSourceImpl
import com.fenvevo.merchant.reader.offline.ReaderMobileEdgeOfflineTransactionUploadRequestMapper
import com.fenvevo.merchant.reader.offline.controller.OfflineTransactionControllerMapper
import com.fenvevo.merchant.reader.offline.controller.OfflineTransactionsController
import com.fenvevo.merchant.reader.offline.di.TransactionLimitModule
import com.fenvevo.merchant.reader.offline.limits.data.OfflineLimitsApiToDomainMapper
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.GetOfflineLimitsUseCase
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.OfflineTransactionLimitsCheckerUseCase
import com.fenvevo.merchant.reader.offline.network.api.healthcheck.OfflineHealthCheckRepositoryImpl
import com.fenvevo.merchant.reader.offline.network.api.limits.OfflineSecurityPatchRepositoryImpl
import com.fenvevo.merchant.reader.offline.network.api.upload.OfflineTransactionsUploadRepository
import com.fenvevo.merchant.reader.offline.network.mappers.BinListMapper
import com.fenvevo.merchant.reader.offline.network.mappers.TerminalApiModelMapper
import com.fenvevo.merchant.reader.offline.network.providers.AffiliateApiModelProvider
import com.fenvevo.merchant.reader.offline.network.providers.MobileAppApiModelProvider
import com.fenvevo.merchant.reader.offline.network.providers.MobileDeviceApiModelProvider
import com.fenvevo.merchant.reader.offline.network.providers.MobileHostAppApiModelProvider
import com.fenvevo.merchant.reader.offline.network.providers.OfflineApiProvider
import com.fenvevo.merchant.reader.offline.network.providers.OfflinePaymentApiProvider
import com.fenvevo.merchant.reader.offline.network.providers.OfflineResultProvider
import com.fenvevo.merchant.reader.offline.network.providers.ReaderApiModelProvider
import com.fenvevo.merchant.reader.offline.network.providers.TerminalApiModelProvider
import com.fenvevo.merchant.reader.offline.network.providers.TerminalsBatchUploadRequestApiModelProvider
import com.fenvevo.merchant.reader.offline.network.providers.TerminalsBatchUploadRequestDataApiModelProvider
import com.fenvevo.merchant.reader.offline.providers.AuthTokenProvider
import com.fenvevo.merchant.reader.offline.providers.CardReaderInfoProvider
import com.fenvevo.merchant.reader.offline.providers.OfflineTransactionInfoProvider
import com.fenvevo.merchant.reader.offline.session.data.OfflineSessionRepositoryImpl
import com.fenvevo.merchant.reader.offline.session.domain.usecase.IsOfflineSessionActiveUseCase
import com.fenvevo.merchant.reader.offline.session.domain.usecase.StartOfflineSessionUseCase
import com.fenvevo.merchant.reader.offline.session.domain.usecase.StopOfflineSessionUseCase
import com.fenvevo.merchant.reader.offline.session.domain.usecase.ValidateOfflineSessionStartConditionsUseCase
import com.fenvevo.merchant.reader.offline.session.domain.usecase.ValidateOfflineSessionStopConditionsUseCase
import com.fenvevo.merchant.reader.offline.storage.OfflineDatabaseStorageManager
import com.fenvevo.merchant.reader.offline.storage.SumUpAppDatabase
import com.fenvevo.merchant.reader.offline.usecase.ArePaymentServicesHealthyUseCase
import com.fenvevo.merchant.reader.offline.usecase.GetCurrentOfflineSessionInfoUseCase
import com.fenvevo.merchant.reader.offline.usecase.GetOfflineSessionCurrencyUseCase
import com.fenvevo.merchant.reader.offline.usecase.HandleOfflineTransactionsUploadSuccess
import com.fenvevo.merchant.reader.offline.usecase.IsCryptoHeaderAvailableUseCase
import com.fenvevo.merchant.reader.offline.usecase.ObserveOfflineSessionInfoUseCase
import com.fenvevo.merchant.reader.offline.usecase.OfflinePaymentEligibilityUseCase
import com.fenvevo.merchant.reader.offline.usecase.OfflinePreTransactionChecksUseCase
import com.fenvevo.merchant.reader.offline.usecase.UpdateOfflineLimitationsIfEnabledUseCase
import com.fenvevo.merchant.reader.offline.usecase.UploadOfflineTransactionsUseCase
import com.fenvevo.merchant.reader.offline.usecase.ValidateSameMerchantUseCase
import com.fenvevo.merchant.reader.offline.usecase.ValidateSameTerminalUseCase
import com.fenvevo.merchant.reader.offline.usecase.VerifyOfflineDatabaseInitializedUseCase
import com.fenvevo.merchant.reader.offline.utils.CoroutinesDispatcherProvider
import com.fenvevo.merchant.reader.offline.utils.OfflineTimestampProvider
import okhttp3.OkHttpClient

/**
 * The SDK's offline payments part, built by hand from the classes' constructors (no annotation
 * processor runs): session start/stop, limits and BIN block list, pre-transaction checks, storage
 * in the plain Room database, batch upload and the backend health check. The offline backend is
 * the current environment's hardware mobile edge.
 */
class SdkOfflineGraph(
    context: Context,
    deviceUuidFactory: DeviceUuidFactory,
    environmentHandler: EnvironmentHandler,
    okHttpClient: OkHttpClient,
    featureUtils: FeatureUtils,
    identityModel: IdentityModel,
    private val getOrderInfo: GetOfflineOrderModelTransactionInfoUseCase,
    getAffiliateInfo: GetAffiliateInfoUseCase,
) {
    /**
     * One dispatcher provider serves storage, the limits repository, the pre-transaction checks,
     * the health check and the event processor.
     */
    private val dispatchers = CoroutinesDispatcherProvider()
    /**
     * Wraps the login model. It is used for the auth token, the merchant and session checks,
     * upload, the health check and transaction info.
     */
    private val identity = IdentityDetailsProvider(identityModel)
    private val readerPreferences = ReaderPreferencesManager(context)
    /**
     * CardReaderProperties and its helper read the same ReaderPreferencesManager instance.
     */
    private val cardReaderProperties = CardReaderProperties(readerPreferences, CardReaderHelper(readerPreferences))
    /**
     * Public, and shared by the session repository, limits, the merchant and terminal checks, the
     * security patch repository and the upload success handler.
     */
    val preferences = OfflinePreferencesManager(context)
    /**
     * One Room database file, offline_payments.db, shared by the storage manager, the security
     * patch repository, the session start conditions and the initialised check.
     */
    val database: SumUpAppDatabase? =
        Room.databaseBuilder(context, SumUpAppDatabase::class.java, "offline_payments.db").build()
    /**
     * The one storage manager in this graph. It is used by upload, session info, the limit
     * checker, the terminal upload model and the event processor.
     */
    val storageManager = OfflineDatabaseStorageManager(database, dispatchers)
    /**
     * One timestamp source, shared by the session repository and the session info observer.
     */
    private val timestampProvider = OfflineTimestampProvider()
    /**
     * Built on the offline preferences and the shared clock. Session start, stop, session info,
     * the upload success handler and isSessionActive all take this instance.
     */
    private val sessionRepository = OfflineSessionRepositoryImpl(preferences, timestampProvider)
    /**
     * The same flag check gates limit updates, the session start conditions and offline
     * eligibility.
     */
    private val isFeatureEnabled = SdkIsOfflineFeatureEnabledUseCase(featureUtils)
    /**
     * Limits read from the offline preferences. Used by the limit strategies and by the
     * controller.
     */
    private val getLimits = GetOfflineLimitsUseCase(preferences)
    /**
     * Bound to the current environment and the given OkHttp client. Shared by the remote data
     * source and the health check.
     */
    private val offlineApiProvider = OfflineApiProvider(environmentHandler, okHttpClient)
    /**
     * Combines an auth token from the current identity with the offline and payment API providers.
     * The security patch repository and the upload repository both reach the backend through it.
     */
    private val remoteDataSource = OfflineRemoteDataSourceImpl(
        AuthTokenProvider(identity),
        offlineApiProvider,
        OfflinePaymentApiProvider(environmentHandler, okHttpClient),
    )
    /**
     * Takes the feature flag check and a security patch repository built from the remote data
     * source, the database, a BIN list mapper, the dispatchers, the preferences and a limits
     * mapper. The same instance goes to the controller and to the upload success handler.
     */
    private val updateLimitations = UpdateOfflineLimitationsIfEnabledUseCase(
        isFeatureEnabled,
        OfflineSecurityPatchRepositoryImpl(remoteDataSource, database, BinListMapper(), dispatchers, preferences, OfflineLimitsApiToDomainMapper()),
    )
    /**
     * Built from the stored preferences and the current identity. Shared by upload and the
     * pre-transaction checks.
     */
    private val sameMerchant = ValidateSameMerchantUseCase(preferences, identity)
    /**
     * Feeds the app, device and host app entries of the upload request.
     */
    private val deviceInformation = SdkGetOfflineDeviceInformationUseCase(context, deviceUuidFactory)
    /**
     * Nested providers build the upload body. The app, device and host app entries come from the
     * device information, the reader entry from the reader's properties, the affiliate entry from
     * getAffiliateInfo, and the terminal entries from stored transactions through the storage
     * manager and order info.
     */
    private val uploadRequestMapper = ReaderMobileEdgeOfflineTransactionUploadRequestMapper(
        TerminalsBatchUploadRequestApiModelProvider(
            TerminalsBatchUploadRequestDataApiModelProvider(
                MobileAppApiModelProvider(deviceInformation),
                MobileDeviceApiModelProvider(deviceInformation),
                ReaderApiModelProvider(cardReaderProperties),
                AffiliateApiModelProvider(getAffiliateInfo),
                MobileHostAppApiModelProvider(deviceInformation),
                TerminalApiModelProvider(storageManager, TerminalApiModelMapper(getOrderInfo, OfflineResultProvider(), cardReaderProperties)),
                cardReaderProperties,
            ),
        ),
    )
    /**
     * The one upload use case, passed to both the stop-session use case and the controller. Its
     * success handler gets the reader properties, storage, preferences, limit updates and the
     * session repository.
     */
    private val upload = UploadOfflineTransactionsUseCase(
        OfflineTransactionsUploadRepository(remoteDataSource, uploadRequestMapper),
        storageManager,
        HandleOfflineTransactionsUploadSuccess(cardReaderProperties, storageManager, preferences, updateLimitations, sessionRepository),
        identity,
        sameMerchant,
    )
    /**
     * Shared by current and observed session info, both of which take the currency from order
     * info.
     */
    private val sessionCurrency = GetOfflineSessionCurrencyUseCase(getOrderInfo)

    /**
     * Public entry for session start, stop, limit updates, session info and upload. The start
     * conditions take the identity, the preferences, the feature flag, the database, the session
     * and offline eligibility.
     */
    val controller = OfflineTransactionsController(
        StartOfflineSessionUseCase(
            sessionRepository,
            ValidateOfflineSessionStartConditionsUseCase(
                identity, preferences, isFeatureEnabled, database, sessionRepository,
                OfflinePaymentEligibilityUseCase(SdkCanHandleOfflinePaymentEventsUseCase(cardReaderProperties), cardReaderProperties, isFeatureEnabled),
            ),
        ),
        StopOfflineSessionUseCase(sessionRepository, ValidateOfflineSessionStopConditionsUseCase(identity, sessionRepository), upload),
        updateLimitations,
        GetCurrentOfflineSessionInfoUseCase(storageManager, sessionRepository, sessionCurrency),
        ObserveOfflineSessionInfoUseCase(storageManager, sessionRepository, sessionCurrency, timestampProvider),
        upload,
        getLimits,
        OfflineTransactionControllerMapper(),
    )

    /**
     * In this graph, only the per-transaction minimum and maximum strategies take the formatter.
     */
    private val currencyFormatter = SdkCurrencyFormatter()
    /**
     * Also given to the time window strategy, so that limit reads the same session state.
     */
    internal val isSessionActive = IsOfflineSessionActiveUseCase(sessionRepository)
    /**
     * Public, and also given to each event processor that paymentEventsListener builds. It
     * combines the merchant check, the limit checker over stored transactions, the terminal check,
     * the database check and the crypto header check.
     */
    val preTransactionChecks = OfflinePreTransactionChecksUseCase(
        sameMerchant,
        OfflineTransactionLimitsCheckerUseCase(
            storageManager,
            with(TransactionLimitModule) {
                // TransactionLimitModule serves as a plain receiver here, outside any Dagger
                // graph. setOf keeps this insertion order when iterated.
                setOf(
                    providePerTransactionMaxAmountLimitStrategy(getLimits, getOrderInfo, currencyFormatter),
                    providePerTransactionMinAmountLimitStrategy(getLimits, getOrderInfo, currencyFormatter),
                    provideTotalTransactionAmountLimitStrategy(getLimits),
                    provideTransactionCountLimitStrategy(getLimits),
                    provideTransactionTimeWindowLimitStrategy(isSessionActive),
                )
            },
        ),
        ValidateSameTerminalUseCase(preferences, cardReaderProperties),
        VerifyOfflineDatabaseInitializedUseCase(database),
        IsCryptoHeaderAvailableUseCase(cardReaderProperties),
        getOrderInfo,
        dispatchers,
    )

    /**
     * Shares the API provider, the identity and the reader properties with the rest of the graph.
     */
    internal val arePaymentServicesHealthy = ArePaymentServicesHealthyUseCase(
        OfflineHealthCheckRepositoryImpl(offlineApiProvider, identity, CardReaderInfoProvider(cardReaderProperties)),
        dispatchers,
        cardReaderProperties,
    )

    /** Takes the reader's payment events while an offline session is active: checked, then stored. */
    internal fun paymentEventsListener(eventBusWrapper: EventBusWrapper, setOrderTxInfo: SetOfflineOrderModelTxInfoUseCase) =
        OfflinePaymentEventsProcessor(
            preTransactionChecks, storageManager, getOrderInfo,
            OfflineTransactionInfoProvider(identity, preferences, setOrderTxInfo), eventBusWrapper, dispatchers,
        )
}
