/*
 * Attaches the application's current locale to events, exceptions and traces, in the Java locale
 * string form such as en_US.
 */
package com.fenvevo.merchant.reader.tracking.modifiers

import com.fenvevo.core.datetime.utils.LocaleUtils
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import java.util.Collections
import javax.inject.Inject

internal class LocaleModifier @Inject constructor(
    private val localeUtils: LocaleUtils,
) : EventModifier, ExceptionModifier, TraceModifier {

    /**
     * Modifier that adds to the event information about the current locale of the application.
     */
    override val parameters by lazy {
        // Read once, on first access of parameters, so a later locale change is not reflected in
        // this instance's map.
        Collections.singletonMap(
            "locale.id",
            LogParameterValue.StringLiteral(localeUtils.currentLocale().toString()),
        )
    }
}
