/*
 * Lists what the success and failed screens need from their host: configuration, loyalty,
 * printing, permissions, the event bus, dispatchers, user and sale data, resources, and
 * TxResultApi. A host without a coffeeshop API can return an empty Optional.
 */
package com.fenvevo.txresult.api.di.dagger

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.base.common.util.ResourceProvider
import com.fenvevo.coffeeshop.api.CoffeeshopApi
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.fiscalizationeventjournal.contract.LogNoOriginalReceiptPrintedEventUseCase
import com.fenvevo.loyalty.ui.LoyaltyWidgetFactory
import com.fenvevo.loyalty.usecase.GetLoyaltySchemeUseCase
import com.fenvevo.loyalty.usecase.GetLoyaltySignUpUrlUseCase
import com.fenvevo.loyalty.usecase.IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.receipt.contract.CurrentSaleProvider
import com.fenvevo.receipt.contract.ReceiptQrCodeAvailableUseCase
import com.fenvevo.txresult.api.TxResultApi
import java.util.Optional

/**
 * What the result screens take from their host's graph (a Dagger component dependency).
 */
interface TxResultComponent {
    fun configProvider(): ConfigProvider
    fun remoteConfig(): RemoteConfig
    fun getLoyaltyWidgetFactory(): LoyaltyWidgetFactory
    /**
     * The screens send TxResultScreenEvent values here. sendEvent suspends, so it must be called
     * from a coroutine.
     */
    fun txResultApi(): TxResultApi
    fun coffeeshopApi(): Optional<CoffeeshopApi>
    fun printerApi(): ReceiptPrintingHelperApi
    fun permissionUtils(): PermissionUtils
    fun getEventBus(): EventBusWrapper
    /**
     * This is the core.system.concurrency provider, a different class from the offline module's
     * CoroutinesDispatcherProvider of the same name.
     */
    fun coroutinesDispatcherProvider(): CoroutinesDispatcherProvider
    fun failureReasonStringMapper(): FailureReasonStringMapper
    /**
     * StubReceiptQrCodeAvailableUseCase, when bound here, always answers false.
     */
    fun receiptQrCodeAvailableUseCase(): ReceiptQrCodeAvailableUseCase
    fun logNoOriginalReceiptPrintedEventUseCase(): LogNoOriginalReceiptPrintedEventUseCase
    fun getUserDetailsProvider(): UserDetailsProvider
    fun currentSaleProvider(): CurrentSaleProvider
    fun getResourceProvider(): ResourceProvider
    fun isLoyaltyOnCheckoutSuccessScreenEnabledUseCase(): IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase
    fun getLoyaltySchemeUseCase(): GetLoyaltySchemeUseCase
    fun getLoyaltySignUpUrlUseCase(): GetLoyaltySignUpUrlUseCase
}
