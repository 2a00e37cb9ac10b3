/*
 * Maps a LogOwner's tribe, squad and chat to three fixed keys, each wrapped as a string-literal
 * log parameter value.
 */
package com.fenvevo.observabilitylib.util

import com.fenvevo.observabilitylib.core.LogOwner
import com.fenvevo.observabilitylib.core.LogParameterValue

internal fun LogOwner.toMap() = mapOf(
    "sumup.org.tribe" to LogParameterValue.StringLiteral(tribe),
    "sumup.org.squad" to LogParameterValue.StringLiteral(squad),
    "sumup.org.chat" to LogParameterValue.StringLiteral(chat),
)
