/*
 * Adds the mobile carrier's country code, network code and name to events, exceptions and traces.
 * They are read fresh from TelephonyManager on every access.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import android.telephony.TelephonyManager
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

internal class NetworkModifier @Inject constructor(
    private val context: Context,
) : EventModifier, ExceptionModifier, TraceModifier {
    override val parameters: Map<String, LogParameterValue>
        get() {
            // The safe cast leaves telephonyManager null when no TelephonyManager comes back. In
            // that case each of the three fields passes null to observabilityStringValueOrEmpty.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

            // networkOperator joins MCC and MNC, so "310260" splits into "310" and "260". An empty
            // operator string gives two empty pieces.
            return mapOf(
                "net.host.carrier.mcc" to telephonyManager?.networkOperator?.take(3).observabilityStringValueOrEmpty(),
                "net.host.carrier.mnc" to telephonyManager?.networkOperator?.drop(3).observabilityStringValueOrEmpty(),
                "net.host.carrier.name" to telephonyManager?.networkOperatorName.observabilityStringValueOrEmpty(),
            )
        }
}
