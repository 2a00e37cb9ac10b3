/*
 * Describes the device on events, exceptions and traces. It starts from the coarse fields of the
 * context-aware baseInfo, then adds id, model, manufacturer, preferred ABI and full OS version.
 * For the isAdyenApp configuration it also adds a terminal id taken from the user-defined device
 * name. Everything is built in one pass on the first read and cached, so adyenTerminalInfo runs at
 * most once per instance.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import dagger.Lazy
import javax.inject.Inject

internal class DeviceModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
    private val context: Context,
    private val configProvider: ConfigProvider,
) : EventModifier, ExceptionModifier, TraceModifier {

    /**
     * Dagger Lazy returns the same DeviceInformation on every get, so the repeated get calls all
     * read one object.
     */
    override val parameters: Map<String, LogParameterValue> by lazy {
        deviceInformation.get().baseInfo(context, configProvider) + mapOf(
            "device.id" to LogParameterValue.StringLiteral(deviceInformation.get().deviceId),
            "device.model.identifier" to LogParameterValue.StringLiteral(deviceInformation.get().deviceModel),
            "device.manufacturer" to LogParameterValue.StringLiteral(
                deviceInformation.get().deviceManufacturer,
            ),
            "device.supported_abis" to deviceInformation.get().preferredAbi.observabilityStringValueOrEmpty(),
            "os.version" to LogParameterValue.StringLiteral(deviceInformation.get().systemVersion),
        ) + adyenTerminalInfo()
    }

    /**
     * Returns an empty map unless isAdyenApp is true and the name has a non-whitespace character.
     * A name made only of spaces adds no key.
     */
    private fun adyenTerminalInfo(): Map<String, LogParameterValue> {
        if (!configProvider.isAdyenApp) return emptyMap()

        val userDefinedDeviceName = deviceInformation.get().userDefinedDeviceName

        return if (userDefinedDeviceName.isNotBlank()) mapOf(
            "sumup.terminal.id" to LogParameterValue.StringLiteral(
                userDefinedDeviceName,
            ),
        ) else emptyMap()
    }
}
