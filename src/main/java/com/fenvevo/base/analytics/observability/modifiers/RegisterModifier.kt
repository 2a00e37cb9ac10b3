/*
 * Adds the register serial to exceptions, events and traces, but only when the app runs in the
 * isRegisterApp configuration.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

internal class RegisterModifier @Inject constructor(
    private val configProvider: ConfigProvider,
) : ExceptionModifier, EventModifier, TraceModifier {

    /**
     * This is a getter, so the flag is checked on every read. getDeviceSerial is called again each
     * time and not at all when isRegisterApp is false.
     */
    override val parameters: Map<String, LogParameterValue>
        get() = if (!configProvider.isRegisterApp) emptyMap() else mapOf(
            "sumup.register.serial" to LogParameterValue.StringLiteral(
                getDeviceSerial(),
            ),
        )
}
