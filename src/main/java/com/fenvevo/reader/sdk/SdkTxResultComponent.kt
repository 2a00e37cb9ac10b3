/*
 * Answers the transaction result screens' dependency requests from the graph it is given. Config,
 * remote config, the event bus and user details come from that graph's shared objects. Every other
 * method builds a new object on each call, most of them stubs, and the coffeeshop dependency is
 * always absent.
 */
package com.fenvevo.reader.sdk

import android.content.Context
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.base.common.util.ResourceProvider
import com.fenvevo.coffeeshop.api.CoffeeshopApi
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.fiscalizationeventjournal.contract.LogNoOriginalReceiptPrintedEventUseCaseStub
import com.fenvevo.loyalty.ui.StubLoyaltyWidgetFactory
import com.fenvevo.loyalty.usecase.StubGetLoyaltySchemeUseCase
import com.fenvevo.loyalty.usecase.StubGetLoyaltySignUpUrlUseCase
import com.fenvevo.loyalty.usecase.StubIsLoyaltyOnCheckoutSuccessScreenEnabledUseCase
import com.fenvevo.merchant.reader.print.PrintFailureReasonMessageMapper
import com.fenvevo.print.contract.ReceiptPrintingHelperStub
import com.fenvevo.reader.sdk.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory
import com.fenvevo.receipt.stub.StubCurrentSaleProvider
import com.fenvevo.receipt.stub.StubReceiptQrCodeAvailableUseCase
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.di.dagger.TxResultComponent
import java.util.Optional

/**
 * The result screens' collaborators in the SDK: config, remote config and event bus from its graph; printing,
 * receipt QR codes, the fiscal journal, the sale and loyalty as the SDK's stub modules bind them.
 */
internal class SdkTxResultComponent(
    private val context: Context,
    private val graph: SdkGraph,
    private val txResultApi: TxResultApi,
) : TxResultComponent {
    /**
     * The graph's own config and remote config, so the screens see the same build facts and
     * feature switches as the rest of the SDK.
     */
    override fun configProvider() = graph.configProvider
    override fun remoteConfig() = graph.remoteConfig
    override fun getLoyaltyWidgetFactory() = StubLoyaltyWidgetFactory()
    /**
     * The API passed in through SdkGraph.txResultComponent for this set of screens.
     */
    override fun txResultApi() = txResultApi
    /**
     * Always empty, so the screens run without the coffeeshop part.
     */
    override fun coffeeshopApi() = Optional.empty<CoffeeshopApi>()
    override fun printerApi() = ReceiptPrintingHelperStub()
    override fun permissionUtils() = PermissionUtils()
    /**
     * The shared wrapper, so the result screens post and listen on the SDK's one bus.
     */
    override fun getEventBus() = graph.eventBusWrapper
    /**
     * A new dispatcher provider on each call, since the graph keeps its own private.
     */
    override fun coroutinesDispatcherProvider() = CoroutinesDispatcherProvider()
    override fun failureReasonStringMapper() = PrintFailureReasonMessageMapper()
    override fun receiptQrCodeAvailableUseCase() = StubReceiptQrCodeAvailableUseCase()
    override fun logNoOriginalReceiptPrintedEventUseCase() = LogNoOriginalReceiptPrintedEventUseCaseStub()
    /**
     * User details built new on each call over the graph's identity model, so they follow the
     * signed-in token and merchant.
     */
    override fun getUserDetailsProvider() = DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory.provideUserDetailsProvider(graph.identityModel)
    override fun currentSaleProvider() = StubCurrentSaleProvider()
    /**
     * A new resource provider over the context given to this component.
     */
    override fun getResourceProvider() = ResourceProvider(context)
    override fun isLoyaltyOnCheckoutSuccessScreenEnabledUseCase() = StubIsLoyaltyOnCheckoutSuccessScreenEnabledUseCase()
    override fun getLoyaltySchemeUseCase() = StubGetLoyaltySchemeUseCase()
    override fun getLoyaltySignUpUrlUseCase() = StubGetLoyaltySignUpUrlUseCase()
}
