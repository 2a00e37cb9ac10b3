/*
 * Attaches host-app and SDK attributes to events, exceptions and traces, adding the host app's
 * integer version code to the shared base map.
 */
package com.fenvevo.merchant.reader.tracking.modifiers

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import dagger.Lazy
import java.util.Collections
import javax.inject.Inject

internal class AppModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
) : EventModifier, ExceptionModifier, TraceModifier {
    /**
     * Computed once, on first read, which is also when the injected device information is first
     * obtained; on a duplicate key the right-hand entry wins.
     */
    override val parameters: Map<String, LogParameterValue> by lazy {
        deviceInformation.get().baseInfo() +
            Collections.singletonMap(
                "sumup.sdk.host_app.build_version",
                LogParameterValue.IntLiteral(deviceInformation.get().appVersionCode),
            )
    }
}
