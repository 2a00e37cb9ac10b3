/*
 * Gives metrics the app identity fields from the no-argument baseInfo: version name, bundle
 * identifier and the fixed service name.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import dagger.Lazy
import javax.inject.Inject

internal class AppMetricModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
) : MetricModifier {
    /**
     * This is computed once. DeviceInformation is only resolved here, so changes to it after the
     * first read are not seen.
     */
    override val parameters by lazy {
        deviceInformation.get().baseInfo()
    }
}
