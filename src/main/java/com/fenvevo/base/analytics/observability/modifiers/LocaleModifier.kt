/*
 * Adds the current locale id to events, exceptions and traces.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.core.datetime.utils.LocaleUtils
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

internal class LocaleModifier @Inject constructor(
    private val localeUtils: LocaleUtils,
) : EventModifier, ExceptionModifier, TraceModifier {
    /**
     * This is a plain getter, not lazy. Each read asks LocaleUtils again, so a locale change shows
     * on the next report. The value is the toString form of what currentLocale returns.
     */
    override val parameters: Map<String, LogParameterValue>
        get() {
            return mapOf("locale.id" to LogParameterValue.StringLiteral(localeUtils.currentLocale().toString()))
        }
}
