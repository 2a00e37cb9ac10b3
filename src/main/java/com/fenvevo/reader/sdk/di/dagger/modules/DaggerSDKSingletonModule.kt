/*
 * Supplies the SDK's fixed build identity as a singleton and adapts its login and affiliate models
 * to the provider interfaces that shared code injects. The build identity is fixed to production,
 * with environment changes off. User details come from an object that reads only the merchant code
 * and business country from IdentityModel. Every other field is a constant empty string, null or
 * false.
 */
package com.fenvevo.reader.sdk.di.dagger.modules

import com.fenvevo.affiliate.AffiliateDetailsProvider
import com.fenvevo.core.system.config.BuildConfiguration
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.models.AffiliateModel
import dagger.Module
import dagger.Provides
import java.math.BigDecimal
import javax.inject.Singleton

@Module
interface DaggerSDKSingletonModule {
    /**
     * The module is an interface, so its concrete provider methods sit in the companion object.
     */
    companion object {
        /** The SDK's own identity (the JSON-RPC client reports the same in SDK mode). */
        @Provides
        @Singleton
        fun provideBuildConfiguration(): BuildConfiguration = BuildConfiguration(
            applicationId = "com.fenvevo.merchant.reader.sdk",
            applicationVersionName = "7.1.0",
            isInternalBuild = false,
            areEnvironmentChangesAllowed = false,
            defaultEnvironment = "production",
            areAppDistributionUpdatesEnabled = false,
        )

        /**
         * Unscoped; each request gets the bound AffiliateModel itself as the provider.
         */
        @Provides
        fun provideAffiliateDetailsProvider(affiliateModel: AffiliateModel): AffiliateDetailsProvider = affiliateModel

        /**
         * The SDK knows the merchant only from its login (code and country); the merchant app's
         * profile and settings are unknown to it and read as empty or off.
         */
        @Provides
        fun provideUserDetailsProvider(identityModel: IdentityModel): UserDetailsProvider = object : UserDetailsProvider {
            // Plain initialisers are fixed when the object is built. This provider is unscoped, so
            // Dagger builds a new object for each request.
            override val userId = ""
            // A getter, so each read goes to identityModel and sees a login made after this object
            // was built. A null merchant code reads as an empty string.
            override val merchantCode: String get() = identityModel.merchantCode.orEmpty()
            override val firstName = ""
            override val lastName = ""
            override val merchantEmail = ""
            override val businessName = ""
            override val mobilePhone = ""
            override val landline = ""
            override val publicBusinessName: String? = null
            override val businessCategoryCode: String? = null
            // Also read on each access, but unlike merchantCode, a null country stays null.
            override val businessCountryCode: String? get() = identityModel.businessCountryCode
            override val businessCity: String? = null
            override val businessFirstAddressLine: String? = null
            override val businessSecondAddressLine: String? = null
            override val businessPostCode: String? = null
            override val currencyCode = ""
            override fun getPublicBusinessAddress(): UserDetailsProvider.Address? = null
            override fun isDashboardSignUpComplete() = false
            override fun getTipRates(): List<BigDecimal>? = null
            override fun isMultipleOpenOrdersEnabled() = false
            // Returns null rather than false, as isTippingEnabled does, so callers that tell null
            // apart from false see the setting as unknown.
            override fun isOrderTypeEnabled(): Boolean? = null
            override fun isTableManagementEnabled() = false
            override fun getDefaultOrderTypeSelected(): String? = null
            override fun isTippingEnabled(): Boolean? = null
            override fun isSurchargingEnabled() = false
            override fun isSubAccount() = false
            override fun getSurchargingRate(): String? = null
            override fun isSurchargingChangeAllowed() = false
            override fun isCashPaymentEnabled() = false
            override fun isMobilePaymentEnabled() = false
            override fun isDashboardFlowType() = false
            override fun isCashPaymentAvailable() = false
            override fun isKdsEnabled() = false
            override fun getServerSettingIncludingVat() = false
            override fun getPricesIncludeTaxes() = false
            override fun isCashManagementEnabled() = false
            override fun isSalesPeriodFeatureEnabled() = false
            override fun isPinCodeFeatureEnabled() = false
            override fun isVirtualTerminalPaymentEnabled() = false
        }
    }
}
