/*
 * Adds app identity to events, exceptions and traces: the shared baseInfo fields plus the numeric
 * build version code. The map is computed once, on the first read, and then cached.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import dagger.Lazy
import javax.inject.Inject

internal class AppModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
) : EventModifier, ExceptionModifier, TraceModifier {
    override val parameters by lazy {
        // Map plus lets right-hand keys win on a clash, but none of these keys overlaps with
        // baseInfo's three.
        deviceInformation.get().baseInfo() + mapOf(
            "sumup.app.build_version" to LogParameterValue.IntLiteral(deviceInformation.get().appVersionCode),
        )
    }
}
