/*
 * Builds the app identity fields shared by the app modifiers. The service name is a fixed literal,
 * so it is the same for every build and flavour.
 */
@file:JvmName("AppModifierKt")

package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue

internal fun DeviceInformation.baseInfo(): Map<String, LogParameterValue> {
    return mapOf(
        "sumup.app.version" to LogParameterValue.StringLiteral(appVersionName),
        "sumup.app.id" to LogParameterValue.StringLiteral(bundleIdentifier),
        "service.name" to LogParameterValue.StringLiteral("merchant-app"),
    )
}
