/*
 * Attaches server environment and merchant attributes to events, exceptions and traces. It
 * combines the environment extension's map (capitalised environment name and business country)
 * with the merchant code and business category code.
 */
package com.fenvevo.merchant.reader.tracking.modifiers

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import dagger.Lazy
import javax.inject.Inject

internal class MerchantEnvironmentModifier @Inject constructor(
    private val userDetailsProvider: Lazy<UserDetailsProvider>,
    private val environmentHandler: Lazy<EnvironmentHandler>,
) : ExceptionModifier, EventModifier, TraceModifier {

    /**
     * Modifier that adds to the event information about the current selected environment and current logged in
     * user's country code.
     */
    override val parameters: Map<String, LogParameterValue> by lazy {
        // Both lazily injected providers are first obtained here, on first read, and the resulting
        // map then stays fixed for this instance. The two merchant codes go through
        // observabilityStringValueOrEmpty.
        environmentHandler.get().baseInfo(userDetailsProvider.get()) +
            mapOf(
                "sumup.merchant.code" to userDetailsProvider.get().merchantCode.observabilityStringValueOrEmpty(),
                "sumup.merchant.mcc" to userDetailsProvider.get().businessCategoryCode.observabilityStringValueOrEmpty(),
            )
    }
}
