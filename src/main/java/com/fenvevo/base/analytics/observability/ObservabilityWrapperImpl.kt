/*
 * Builds the exporter list from the remote flags and the build type, then hands it, with the
 * injected modifiers, to ObservabilityFactory.setUp. The heavier OTLP step runs separately inside
 * a coroutine.
 */
package com.fenvevo.base.analytics.observability

import com.fenvevo.base.analytics.model.AppConfiguration
import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator
import com.fenvevo.base.analytics.observability.exporters.otel.OtelMetricToSpanExporter
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.exporter.tools.ConsoleExporter
import com.fenvevo.observabilitylib.core.modifier.Modifier
import com.fenvevo.observabilitylib.instrumentation.log.OtelLogExporter
import com.fenvevo.observabilitylib.instrumentation.metric.OtelMetricExporter
import com.fenvevo.observabilitylib.instrumentation.span.OtelSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Sets up the observability library in two steps: [initLightweightSync] gives it the modifiers and
 * the exporters the remote flags allow (OTel ones only when the SDK was built), and
 * [scheduleHeavyOtelCompletion] later attaches the OTLP exporters off the main thread.
 */
public class ObservabilityWrapperImpl @Inject constructor(
    private val observabilityConfigProvider: ObservabilityConfigProvider,
    private val appConfiguration: AppConfiguration,
    private val openTelemetrySdk: OpenTelemetrySdk?,
    private val otelConfigurator: OtelConfigurator,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val modifiers: @JvmSuppressWildcards Set<Modifier>,
) : ObservabilityWrapper {

    override fun initLightweightSync() {
        val exporters = mutableListOf<Exporter>()
        // Copying the nullable property into a local lets the compiler smart-cast it to non-null
        // inside the if.
        val sdk = openTelemetrySdk
        // With the library disabled or no SDK, no OTel exporter is added. A release build then
        // passes an empty exporter list to setUp.
        if (observabilityConfigProvider.isObservabilityLibEnabled && sdk != null) {
            val tracer = sdk.getTracer(INSTRUMENTATION_SCOPE)
            if (observabilityConfigProvider.isOtelForTracesEnabled) {
                exporters += OtelSpanExporter(tracer)
            }
            if (observabilityConfigProvider.isOtelForLogsEnabled) {
                exporters += OtelLogExporter(sdk.logsBridge.get(INSTRUMENTATION_SCOPE))
            }
            // Metrics go to at most one exporter. When metrics-as-spans is on,
            // isOtelForMetricsEnabled is ignored, so both flags set to true yield only
            // OtelMetricToSpanExporter.
            if (observabilityConfigProvider.isMetricsAsOtelSpansEnabled) {
                exporters += OtelMetricToSpanExporter(tracer)
            } else if (observabilityConfigProvider.isOtelForMetricsEnabled) {
                exporters += OtelMetricExporter(sdk.getMeter(INSTRUMENTATION_SCOPE))
            }
        }
        // The debug flag both adds the console exporter and turns on the library's debug logs.
        if (appConfiguration.isDebugBuild) {
            exporters += ConsoleExporter()
        }
        ObservabilityFactory.setUp(
            modifiers = modifiers.toList(),
            exporters = exporters,
            enableDebugLogs = appConfiguration.isDebugBuild,
        )
    }

    override suspend fun scheduleHeavyOtelCompletion() {
        // withContext suspends the caller until attachHeavyOtelExporters returns on the IO
        // dispatcher. Any exception it throws propagates to the caller.
        withContext(coroutinesDispatcherProvider.io) {
            otelConfigurator.attachHeavyOtelExporters()
        }
    }

    private companion object {
        /**
         * The tracer, log bridge and meter all use this one scope name.
         */
        const val INSTRUMENTATION_SCOPE = "merchant-app"
    }
}
