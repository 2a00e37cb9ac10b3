/*
 * Describes a merchant's profile and feature switches as read-only properties and queries that
 * other modules consume. Implementations supply identity, contact details, business address fields
 * and currency, plus switches for orders, tipping, surcharging, payments, tax handling and other
 * features. Several of these are nullable where a value may be unset. The only logic here is the
 * country helpers, which are default methods and getters that compare businessCountryCode against
 * fixed two-letter codes.
 */
package com.fenvevo.core.tmp.bridge.user

import java.math.BigDecimal

interface UserDetailsProvider {
    val userId: String
    val merchantCode: String

    val firstName: String
    val lastName: String
    val merchantEmail: String
    val businessName: String
    val mobilePhone: String
    val landline: String
    val publicBusinessName: String?
    val businessCategoryCode: String?

    val businessCountryCode: String?
    val businessCity: String?
    val businessFirstAddressLine: String?
    val businessSecondAddressLine: String?
    val businessPostCode: String?

    val currencyCode: String

    fun getPublicBusinessAddress(): Address?

    fun isDashboardSignUpComplete(): Boolean

    fun getTipRates(): List<BigDecimal>?
    fun isMultipleOpenOrdersEnabled(): Boolean
    fun isOrderTypeEnabled(): Boolean?
    fun isTableManagementEnabled(): Boolean
    fun getDefaultOrderTypeSelected(): String?
    fun isTippingEnabled(): Boolean?

    fun isSurchargingEnabled(): Boolean
    fun isSubAccount(): Boolean
    fun getSurchargingRate(): String?
    fun isSurchargingChangeAllowed(): Boolean

    /**
     * Matching is exact and case-sensitive, so a null or lowercase code such as "cl" yields false.
     */
    fun isChileanMerchant(): Boolean = businessCountryCode == "CL"
    /**
     * Covers only Brazil and Chile, so a code of "AR" gives false.
     */
    fun isLatamMerchant(): Boolean = businessCountryCode == "BR" || businessCountryCode == "CL"

    fun isCashPaymentEnabled(): Boolean
    fun isMobilePaymentEnabled(): Boolean
    fun isDashboardFlowType(): Boolean
    fun isCashPaymentAvailable(): Boolean

    fun isKdsEnabled(): Boolean
    fun getServerSettingIncludingVat(): Boolean
    fun getPricesIncludeTaxes(): Boolean
    fun isCashManagementEnabled(): Boolean
    fun isSalesPeriodFeatureEnabled(): Boolean
    fun isPinCodeFeatureEnabled(): Boolean
    fun isVirtualTerminalPaymentEnabled(): Boolean

    /**
     * These use the same exact comparison, exposed as computed properties that read
     * businessCountryCode again on every access.
     */
    val isAustralianMerchant: Boolean
        get() = businessCountryCode == "AU"

    val isUkMerchant: Boolean
        get() = businessCountryCode == "GB"

    val isFrenchMerchant: Boolean
        get() = businessCountryCode == "FR"

    val isBrazilianMerchant: Boolean
        get() = businessCountryCode == "BR"

    val isIrishMerchant: Boolean
        get() = businessCountryCode == "IE"

    val isItalianMerchant: Boolean
        get() = businessCountryCode == "IT"

    /**
     * The first address line, the city and the country code are required, while the second line
     * and the post code may be null.
     */
    data class Address(
        val addressLine1: String,
        val addressLine2: String?,
        val city: String,
        val postCode: String?,
        val countryCode: String,
    )
}
