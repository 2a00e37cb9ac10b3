/*
 * Merges the parameters of every injected modifier into one OpenTelemetry attribute set and drops
 * the is_exception key. The set is rebuilt and the parameters are read again on each call.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.observabilitylib.core.modifier.Modifier
import com.fenvevo.observabilitylib.instrumentation.helpers.extensions.toOtelAttributes
import io.opentelemetry.api.common.Attributes
import javax.inject.Inject

class OtelNetworkAttributesMapperImpl @Inject constructor(
    private val modifiers: @JvmSuppressWildcards Set<Modifier>,
) : OtelNetworkAttributesMapper {

    private val excludedAttributes by lazy {
        listOf("is_exception")
    }

    override fun fromModifiersToAttributes(): Attributes {
        val modifiersMap = Attributes.builder()
        // When two modifiers share a key, the one visited later wins, and visit order follows the
        // injected set's iteration order.
        modifiers.forEach { modifier ->
            val mapSafe =
                modifier.parameters.filter { entry ->
                    !excludedAttributes.contains(entry.key)
                }
            modifiersMap.putAll(mapSafe.toOtelAttributes())
        }
        return modifiersMap.build()
    }
}
