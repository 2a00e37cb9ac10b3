/*
 * Attaches device attributes to events, exceptions and traces: the context-dependent base map from
 * the sibling extension, plus the identifier, model, manufacturer, preferred ABI and full OS
 * version read from the device information.
 */
package com.fenvevo.merchant.reader.tracking.modifiers

import android.content.Context
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import dagger.Lazy
import javax.inject.Inject

internal class DeviceModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
    private val context: Context,
) : EventModifier, ExceptionModifier, TraceModifier {

    /**
     * Modifier that adds to the event information about the current device we're running the application on.
     */
    override val parameters by lazy {
        // This baseInfo overload takes a Context, so it resolves to the device extension, not the
        // app one. The map is built once on first read. The ABI goes through
        // observabilityStringValueOrEmpty, while the other values are wrapped directly.
        deviceInformation.get().baseInfo(context) +
            mapOf(
                "device.id" to LogParameterValue.StringLiteral(deviceInformation.get().deviceId),
                "device.model.identifier" to LogParameterValue.StringLiteral(deviceInformation.get().deviceModel),
                "device.manufacturer" to LogParameterValue.StringLiteral(deviceInformation.get().deviceManufacturer),
                "device.supported_abis" to deviceInformation.get().preferredAbi.observabilityStringValueOrEmpty(),
                "os.version" to LogParameterValue.StringLiteral(deviceInformation.get().systemVersion),
            )
    }
}
