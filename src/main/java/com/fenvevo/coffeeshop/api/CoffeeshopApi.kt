/*
 * Declares the CoffeeShop module's public contract. Connection state is exposed as a StateFlow.
 * Suspend calls cover settings sync, merchant details, basket updates and transaction reset.
 * Non-suspending calls cover dialogs, intents and transport setup. Tip operations are grouped in a
 * nested TipApi returned by tipApi().
 */
package com.fenvevo.coffeeshop.api

import android.content.Context
import android.content.Intent
import com.fenvevo.coffeeshop.api.model.CfdBasketUpdate
import com.fenvevo.coffeeshop.api.model.CfdConnectionState
import com.fenvevo.coffeeshop.api.model.TipWaitingScreenData
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Public API for CoffeeShop module.
 */
public interface CoffeeshopApi {

    /**
     * Keys for the Intent extras that carry a directive and a tip amount, each namespaced with a
     * coffeeshop. prefix.
     */
    public object TipWaitingScreenResult {
        public const val EXTRA_DIRECTIVE: String = "coffeeshop.EXTRA_DIRECTIVE"
        public const val EXTRA_TIP_AMOUNT: String = "coffeeshop.EXTRA_TIP_AMOUNT"
    }

    public interface TipApi {
        public suspend fun sendTipData(
            tipRates: List<BigDecimal>,
            amount: BigDecimal,
            currencyIsoCode: String,
        )

        public fun getTipWaitingScreenIntent(
            context: Context,
            data: TipWaitingScreenData,
        ): Intent

        public fun observeSelectedTipAmount(): Flow<BigDecimal>
    }

    public val connectionStateFlow: StateFlow<CfdConnectionState>
    /**
     * Reads the StateFlow's current value directly, so non-suspending callers get a snapshot
     * without collecting the flow.
     */
    public val latestConnectionState: CfdConnectionState
        get() = connectionStateFlow.value

    public suspend fun syncDeviceSettings()

    public suspend fun updateMerchantDetails()

    public fun openDeviceDisconnectedModal()

    public fun isCfdFeatureEnabled(): Boolean

    public fun navigateToCfdSettings(context: Context): Intent

    public fun tipApi(): TipApi

    public suspend fun updateBasket(data: CfdBasketUpdate)

    public fun transactionSuccessful(saleId: String?)

    public suspend fun resetTransaction()

    public fun initializeTransport()

    public fun checkAndShowLowPowerDialog(context: Context)
}
