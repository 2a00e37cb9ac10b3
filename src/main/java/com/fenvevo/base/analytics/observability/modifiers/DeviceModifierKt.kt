/*
 * Derives the device fields shared by DeviceModifier and DeviceMetricModifier.
 */
@file:JvmName("DeviceModifierKt")

package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.designbase.R
import com.fenvevo.observabilitylib.core.LogParameterValue

internal fun DeviceInformation.baseInfo(
    context: Context,
    configProvider: ConfigProvider,
): Map<String, LogParameterValue> {
    // The system name is lowercased, e.g. "Android" becomes "android". For the major version,
    // "14.1.2" splits to "14". split always yields at least one piece, so an empty version gives
    // "" rather than null.
    return mapOf(
        "os.type" to LogParameterValue.StringLiteral(systemName.lowercase()),
        "sumup.device.kind" to LogParameterValue.StringLiteral(
            when {
                // The first true branch wins, so with both isRegisterPlus and isRegisterApp set
                // the kind is register_plus. The tablet resource is read only when no flag
                // matches, and anything else counts as a phone.
                configProvider.isRegisterPlus -> "register_plus"
                configProvider.isRegisterApp -> "register"
                configProvider.isTerminalApp -> "terminal"
                configProvider.isAdyenApp -> "adyen"
                context.resources.getBoolean(R.bool.isTablet) -> "tablet"
                else -> "phone"
            },
        ),
        "os.version.major" to systemVersion.split(".").firstOrNull().observabilityStringValueOrEmpty(),
    )
}
