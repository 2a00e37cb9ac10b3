/*
 * Sends the signed-in user's details to analytics as the user ID and user properties, sets an
 * app-type super property from the product flavor, and clears some identifying properties after
 * logout. All three dependencies are Dagger Lazy, so analytics, user details and config are
 * created only on their first get(). trackUserProperties and setSuperProperties are independent
 * and can be called in either order.
 */
package com.fenvevo.base.analytics.tracking

import androidx.core.os.bundleOf
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.logout.OnLogoutCallback
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.core.system.config.ProductFlavor
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import dagger.Lazy
import javax.inject.Inject

internal class AnalyticsUserPropertiesHandler @Inject constructor(
    private val analytics: Lazy<Analytics>,
    private val userDetailsProvider: Lazy<UserDetailsProvider>,
    private val configProvider: Lazy<ConfigProvider>,
) : UserPropertiesHandler, OnLogoutCallback {

    override suspend fun onBeforeTokenCleared() {
    }

    /**
     * Only the merchant code and user ID properties are set to null here, so the country, currency
     * and category code properties written by trackUserProperties keep their values.
     */
    override suspend fun onAfterTokenCleared() {
        Log.d("Resetting user properties")
        // Reset user properties on logout action
        analytics.get().setUserProperty(USER_PROPERTY_MERCHANT_CODE, null)
        analytics.get().setUserProperty(USER_PROPERTY_SUMUP_USER_ID, null)
    }

    override fun trackUserProperties() {
        Log.d("Tracking user properties")
        // The merchant code is used both as the analytics user ID and as the merchant_code
        // property.
        analytics.get().setUserID(userDetailsProvider.get().merchantCode)
        analytics.get().setUserProperty(USER_PROPERTY_MERCHANT_CODE, userDetailsProvider.get().merchantCode)
        analytics.get().setUserProperty(USER_PROPERTY_COUNTRY_CODE, userDetailsProvider.get().businessCountryCode)
        analytics.get().setUserProperty(USER_PROPERTY_CURRENCY_CODE, userDetailsProvider.get().currencyCode)
        analytics.get().setUserProperty(USER_PROPERTY_MCC, userDetailsProvider.get().businessCategoryCode)
        analytics.get().setUserProperty(USER_PROPERTY_SUMUP_USER_ID, userDetailsProvider.get().userId)
    }

    override fun setSuperProperties() {
        // The when expression has no else branch, so adding a ProductFlavor stops compilation
        // until it is given an app name here.
        val appType = when (configProvider.get().productFlavor) {
            ProductFlavor.SuperApp -> "superapp"
            ProductFlavor.Terminal -> "sumup_terminal"
            ProductFlavor.Adyen -> "sumup_go"
            ProductFlavor.Register -> "register"
        }
        val context = bundleOf(
            PROPERTY_APP to appType,
        )
        Log.d("Setting super properties $context")
        analytics.get().setSuperProperties(context)
    }

    companion object {
        const val USER_PROPERTY_MERCHANT_CODE = "merchant_code"
        const val USER_PROPERTY_COUNTRY_CODE = "country_code"
        const val USER_PROPERTY_CURRENCY_CODE = "currency_code"
        const val USER_PROPERTY_MCC = "mcc"
        const val USER_PROPERTY_SUMUP_USER_ID = "sumup_user_id"

        private const val PROPERTY_APP = "app"

        const val USER_PROPERTY_PRODUCTS_COUNT = "products_count"
    }
}
