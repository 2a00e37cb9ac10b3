package com.fenvevo.observabilitylib.util

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.Modifier

/**
 * All parameters of the modifiers in one map; on a repeated key the later modifier wins.
 */
internal fun List<Modifier>.toMap(): Map<String, LogParameterValue> =
    fold(emptyMap()) { parameters, modifier -> parameters + modifier.parameters }
