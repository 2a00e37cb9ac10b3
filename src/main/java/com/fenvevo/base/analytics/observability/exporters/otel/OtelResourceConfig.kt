package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.base.analytics.observability.modifiers.AppMetricModifier
import com.fenvevo.base.analytics.observability.modifiers.AppModifier
import com.fenvevo.base.analytics.observability.modifiers.DeviceMetricModifier
import com.fenvevo.base.analytics.observability.modifiers.DeviceModifier
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.instrumentation.helpers.extensions.toOtelAttributes

import io.opentelemetry.sdk.resources.Resource

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Configures OpenTelemetry Resource attributes for observability.
 *
 * Resources in OpenTelemetry represent a unique entity producing telemetry and provide
 * a framework to attach shared, immutable attributes (common metadata) that describe the
 * source of logs, traces, and metrics.
 *
 * This class aggregates and converts the parameters of the internal modifiers
 * (AppModifier, AppMetricModifier, DeviceModifier, DeviceMetricModifier) together with
 * static attributes into OpenTelemetry Resource objects:
 * - [buildResources] Builds a Resource with app and device attributes
 * - [buildMetricResources] Builds a separate Resource with metric-specific attributes
 */
@Singleton
class OtelResourceConfig
    /**
     * Parameters are fetched from the modifiers on every build call, so each Resource reflects
     * their values at that moment rather than at injection.
     */
    @Inject
    internal constructor(
        private val appModifier: AppModifier,
        private val deviceModifier: DeviceModifier,
        private val appMetricModifier: AppMetricModifier,
        private val deviceMetricModifier: DeviceMetricModifier,
    ) {
        /**
         * Retrieves static resource attributes that remain constant during the application's lifecycle,
         * currently the service repository.
         *
         * @return `Map<String, LogParameterValue>` containing the static resource attributes.
         */
        private fun getStaticResourceAttributes(): Map<String, LogParameterValue> {
            // This map is added last in both build methods. Map plus keeps the right-hand value
            // for a duplicate key, so "service.repo" here overrides the same key from any
            // modifier, and device parameters override app parameters the same way: if both
            // modifiers return one key, the device value is kept.
            val attr =
                mapOf(
                    "service.repo" to LogParameterValue.StringLiteral("Android-Merchant"),
                )
            return attr
        }

        /**
         * Builds the OpenTelemetry Resource for metrics from the app metric, device metric
         * and static attributes.
         *
         * @return `Resource` object containing metric-specific attributes.
         */
        fun buildMetricResources(): Resource =
            Resource.create(
                (
                    (
                        appMetricModifier.parameters + // App metrics attributes
                            deviceMetricModifier.parameters + // Device metric-relevant attributes
                            getStaticResourceAttributes()
                    ).toOtelAttributes()
                ),
            )

        /**
         * Builds the OpenTelemetry Resource from the app, device and static attributes.
         *
         * @return `Resource` object with app, device and static attributes.
         */
        fun buildResources(): Resource =
            Resource.create(
                (
                    (
                        appModifier.parameters + // App core metadata
                            deviceModifier.parameters + // Device hardware information
                            getStaticResourceAttributes()
                    ).toOtelAttributes()
                ),
            )
    }
