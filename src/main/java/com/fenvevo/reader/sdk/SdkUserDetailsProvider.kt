package com.fenvevo.reader.sdk

import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import com.fenvevo.merchant.reader.api.SumUpAPI
import java.math.BigDecimal

/**
 * The merchant as the SDK knows it: only the merchant code of the session; the SDK keeps no
 * profile, settings or point-of-sale features, so the rest is empty or off.
 */
internal class SdkUserDetailsProvider : UserDetailsProvider {
    override val merchantCode: String get() = SumUpAPI.getCurrentMerchant()?.merchantCode.orEmpty()
    override val userId = ""
    override val firstName = ""
    override val lastName = ""
    override val merchantEmail = ""
    override val businessName = ""
    override val mobilePhone = ""
    override val landline = ""
    override val publicBusinessName: String? = null
    override val businessCategoryCode: String? = null
    override val businessCountryCode: String? = null
    override val businessCity: String? = null
    override val businessFirstAddressLine: String? = null
    override val businessSecondAddressLine: String? = null
    override val businessPostCode: String? = null
    override val currencyCode = ""
    override fun getPublicBusinessAddress(): UserDetailsProvider.Address? = null
    override fun isDashboardSignUpComplete() = false
    override fun getTipRates(): List<BigDecimal>? = null
    override fun isMultipleOpenOrdersEnabled() = false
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
