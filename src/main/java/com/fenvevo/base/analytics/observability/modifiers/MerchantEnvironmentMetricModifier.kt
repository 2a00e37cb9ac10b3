/*
 * Gives metrics the server environment and merchant country from EnvironmentHandler.baseInfo,
 * without the merchant code and category that MerchantEnvironmentModifier adds.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import dagger.Lazy
import javax.inject.Inject

internal class MerchantEnvironmentMetricModifier @Inject constructor(
    private val userDetailsProvider: Lazy<UserDetailsProvider>,
    private val environmentHandler: Lazy<EnvironmentHandler>,
) : MetricModifier {
    /**
     * This is rebuilt on every access, so a change of environment or signed-in merchant is picked
     * up without a new modifier instance.
     */
    override val parameters: Map<String, LogParameterValue>
        get() {
            return environmentHandler.get().baseInfo(userDetailsProvider.get())
        }
}
