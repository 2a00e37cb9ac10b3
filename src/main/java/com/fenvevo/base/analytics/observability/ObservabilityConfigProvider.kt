/*
 * Reads observability feature switches from remote config on every property access, so each read
 * reflects the current config rather than a cached value. Two flags are stored inverted,
 * o11y_disabled and o11y_logs_otel_disabled. Those features are therefore on when their config key
 * reads false.
 */
package com.fenvevo.base.analytics.observability

import com.fenvevo.analyticskit.RemoteConfig
import javax.inject.Inject

public class ObservabilityConfigProvider
@Inject
internal constructor(
    private val remoteConfig: RemoteConfig,
) {

    public val isObservabilityLibEnabled: Boolean
        get() = !remoteConfig.boolForIdentifier(
            identifier = "o11y_disabled",
        )

    public val isOtelForTracesEnabled: Boolean
        get() = remoteConfig.boolForIdentifier(
            identifier = "open_telemetry_enabled",
        )

    public val isOtelForMetricsEnabled: Boolean
        get() = remoteConfig.boolForIdentifier(
            identifier = "o11y_metrics_otel_enabled",
        )

    public val isMetricsAsOtelSpansEnabled: Boolean
        get() = remoteConfig.boolForIdentifier(
            identifier = "o11y_metrics_as_otel_spans_enabled",
        )

    public val isOtelForLogsEnabled: Boolean
        get() = !remoteConfig.boolForIdentifier(
            identifier = "o11y_logs_otel_disabled",
        )

}
