/*
 * Gives metrics only the coarse device fields from the context-aware baseInfo overload: OS type,
 * device kind and major OS version. It leaves out the per-device identifiers that DeviceModifier
 * adds.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.core.system.config.ConfigProvider
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import dagger.Lazy
import javax.inject.Inject

internal class DeviceMetricModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
    private val context: Context,
    private val configProvider: ConfigProvider,
) : MetricModifier {
    /**
     * This is cached after the first read, so later changes to configuration flags do not show
     * here.
     */
    override val parameters by lazy {
        deviceInformation.get().baseInfo(context, configProvider)
    }
}
