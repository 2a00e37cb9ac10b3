/*
 * Builds the environment and merchant-country attributes, upper-casing the first letter of the
 * environment name.
 */
@file:JvmName("MerchantEnvironmentModifierKt")

package com.fenvevo.merchant.reader.tracking.modifiers

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import java.util.Locale

internal fun EnvironmentHandler.baseInfo(userDetailsProvider: UserDetailsProvider): Map<String, LogParameterValue> {
    var serverEnvironment = currentEnvironment.name
    // Skipped for an empty name, where first() would throw. "production" becomes "Production",
    // while the rest of the name keeps its case.
    if (serverEnvironment.isNotEmpty()) {
        // Locale.ROOT keeps the result independent of the device locale.
        val firstLetter = serverEnvironment.first().toString().uppercase(Locale.ROOT)
        serverEnvironment = "$firstLetter${serverEnvironment.substring(1)}"
    }

    return mapOf(
        "sumup.server.environment" to LogParameterValue.StringLiteral(serverEnvironment),
        "sumup.merchant.country" to userDetailsProvider.businessCountryCode.observabilityStringValueOrEmpty(),
    )
}
