/*
 * Builds the string attributes shared by the app modifier: the host app's version name and bundle
 * identifier from the device information, plus constant SDK version, build and id values.
 */
@file:JvmName("AppModifierKt")

package com.fenvevo.merchant.reader.tracking.modifiers

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue

/**
 * Maps meaningful application information.
 */
internal fun DeviceInformation.baseInfo(): Map<String, LogParameterValue> {
    return mapOf(
        "sumup.sdk.host-app.version" to LogParameterValue.StringLiteral(appVersionName),
        "sumup.sdk.host-app.id" to LogParameterValue.StringLiteral(bundleIdentifier),
        "sumup.sdk.version" to LogParameterValue.StringLiteral("7.1.0"),
        "sumup.sdk.build_version" to LogParameterValue.StringLiteral("261671456"),
        "sumup.sdk.id" to LogParameterValue.StringLiteral("com.fenvevo.merchant.reader"),
    )
}
