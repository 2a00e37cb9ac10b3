/*
 * Derives coarse device attributes: the lowercased OS name, a phone or tablet form factor read
 * from a boolean resource, and the OS major version.
 */
@file:JvmName("DeviceModifierKt")

package com.fenvevo.merchant.reader.tracking.modifiers

import android.content.Context
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.designbase.R
import com.fenvevo.observabilitylib.core.LogParameterValue

/**
 * Maps basic meaningful information regarding the current device.
 */
internal fun DeviceInformation.baseInfo(context: Context): Map<String, LogParameterValue> {
    val osType = systemName.lowercase()
    val sumupDeviceKind = if (context.resources.getBoolean(R.bool.isTablet)) "tablet" else "phone"
    // The major version is the text before the first dot, so "13.1.2" gives "13", and a version
    // with no dot is used whole.
    return mapOf(
        "os.type" to LogParameterValue.StringLiteral(osType),
        "sumup.device.kind" to LogParameterValue.StringLiteral(sumupDeviceKind),
        "os.version.major" to systemVersion.split(".").firstOrNull().observabilityStringValueOrEmpty(),
    )
}
