/*
 * Converts modifier data into OpenTelemetry Attributes; the method takes no arguments.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import io.opentelemetry.api.common.Attributes

interface OtelNetworkAttributesMapper {
    fun fromModifiersToAttributes(): Attributes
}
