/*
 * Builds the environment and merchant country pair shared by both merchant environment modifiers.
 */
@file:JvmName("MerchantEnvironmentModifierKt")

package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import com.fenvevo.observabilitylib.core.LogParameterValue

internal fun EnvironmentHandler.baseInfo(userDetailsProvider: UserDetailsProvider): Map<String, LogParameterValue> {
    // Only the first character of the environment name is uppercased and the rest is kept: "live"
    // becomes "Live", while "LIVE" stays "LIVE".
    return mapOf(
        "sumup.server.environment" to LogParameterValue.StringLiteral(currentEnvironment.name.replaceFirstChar { it.uppercase() }),
        "sumup.merchant.country" to userDetailsProvider.businessCountryCode.observabilityStringValueOrEmpty(),
    )
}
