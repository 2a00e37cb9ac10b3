package com.fenvevo.base.analytics.observability

import com.fenvevo.observabilitylib.core.LogParameterValue

/**
 * A blank or missing value is sent as [LogParameterValue.Empty].
 */
public fun String?.observabilityStringValueOrEmpty(): LogParameterValue =
    if (isNullOrBlank()) LogParameterValue.Empty else LogParameterValue.StringLiteral(this)
