/*
 * Builds the process-wide OpenTelemetry SDK in two phases. getOtelSDK creates the SDK once, with
 * batch span and log processors feeding queue export dispatchers that get no exporter yet;
 * metrics, when enabled, get their OTLP HTTP exporter right away. attachHeavyOtelExporters later
 * gives those dispatchers OTLP HTTP exporters for traces and logs through setDelegate. The two
 * methods share the dispatcher fields under sdkLock, so phase two has nothing to attach until
 * phase one has run. Both do nothing while the remote enable flag is off.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import androidx.annotation.VisibleForTesting
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.observability.ObservabilityConfigProvider
import com.fenvevo.base.analytics.observability.exporters.otel.queue.OtelLogQueueExportDispatcher
import com.fenvevo.base.analytics.observability.exporters.otel.queue.OtelSpanQueueExportDispatcher
import com.fenvevo.base.analytics.observability.exporters.otel.signal.DebuggableSpanExporter
import com.fenvevo.base.analytics.observability.exporters.otel.signal.DebuggableSpanProcessor
import com.fenvevo.core.system.environment.EnvironmentHandler
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.exporter.otlp.http.logs.OtlpHttpLogRecordExporter
import io.opentelemetry.exporter.otlp.http.metrics.OtlpHttpMetricExporter
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.OpenTelemetrySdkBuilder
import io.opentelemetry.sdk.logs.SdkLoggerProvider
import io.opentelemetry.sdk.logs.export.BatchLogRecordProcessor
import io.opentelemetry.sdk.metrics.SdkMeterProvider
import io.opentelemetry.sdk.metrics.export.PeriodicMetricReader
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import java.time.Duration
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope matters: the cached SDK, the dispatchers and the phase-two flag live in this
 * instance, so a second instance would build a second SDK and call GlobalOpenTelemetry.set again,
 * which the library rejects.
 */
@Singleton
class OtelAppConfigurator @Inject constructor(
    private val environmentHandler: EnvironmentHandler,
    private val remoteConfig: RemoteConfig,
    private val otelResourceConfig: OtelResourceConfig,
    private val observabilityConfigProvider: ObservabilityConfigProvider,
) : OtelConfigurator {

    /**
     * Read from the cached remote config on each access and prefixed with "Basic ", so a stored
     * value abc yields "Basic abc"; a later config change reaches only exporters built after it.
     */
    private val otelAuthHeader: String
        get() {
            val headerName =
                remoteConfig.cachedStringForIdentifier(OTEL_FIREBASE_AUTH_HEADER)
            return "$OTEL_COLLECTOR_AUTH_VALUE_PREFIX$headerName"
        }

    /**
     * Gates both phases and is read on each call, so a flag that turns on later lets the next
     * getOtelSDK or attachHeavyOtelExporters proceed.
     */
    private val isOtelNetworkEnabled: Boolean
        get() = remoteConfig.boolForIdentifier("open_telemetry_enabled")

    /**
     * Guards cachedSdk and both dispatcher fields; attachHeavyOtelExporters takes it while holding
     * phaseTwoAttachLock, so any code holding both locks must take them in that order.
     */
    private val sdkLock = Any()
    private var cachedSdk: OpenTelemetrySdk? = null
    private var spanQueueExportDispatcher: OtelSpanQueueExportDispatcher? = null
    private var logQueueExportDispatcher: OtelLogQueueExportDispatcher? = null
    /**
     * Serialises phase two and guards phaseTwoFullyAttached, so after one successful attempt later
     * callers return at once.
     */
    private val phaseTwoAttachLock = Any()
    /**
     * Set only after every required delegate is attached; a failed or incomplete attempt leaves it
     * false so the next call retries.
     */
    private var phaseTwoFullyAttached: Boolean = false

    override fun attachHeavyOtelExporters() {
        // Returns before taking any lock when the remote flag is off, leaving the flag false so a
        // later call can still attach.
        if (!isOtelNetworkEnabled) {
            return
        }
        synchronized(phaseTwoAttachLock) {
            if (phaseTwoFullyAttached) {
                return
            }
            try {
                val span: OtelSpanQueueExportDispatcher?
                val log: OtelLogQueueExportDispatcher?
                synchronized(sdkLock) {
                    span = spanQueueExportDispatcher
                    log = logQueueExportDispatcher
                }
                // No span dispatcher means phase one has not built the SDK; returning without
                // setting the flag lets a later call retry.
                if (span == null) {
                    Log.w("OTEL attachHeavyOtelExporters: no span queue dispatcher")
                    return
                }

                val spanHttp = OtlpHttpSpanExporter.builder()
                spanHttp.addHeader(OTEL_COLLECTOR_AUTH_HEADER_NAME, otelAuthHeader)
                // The endpoint is the environment's collector URL joined by a slash to the path,
                // so a collector URL u gives u/v1/traces.
                spanHttp.setEndpoint(
                    environmentHandler.currentEnvironment.otelCollectorUrl + "/" + OTEL_COLLECTOR_ENDPOINT_PATH_TRACES,
                )
                // Wrapped in DebuggableSpanExporter before being handed to the dispatcher created
                // in phase one.
                span.setDelegate(DebuggableSpanExporter(spanHttp.build()))

                if (observabilityConfigProvider.isOtelForLogsEnabled) {
                    // Logs can be enabled now but have been off during phase one; the span
                    // delegate is already set, and each retry builds and attaches a new span
                    // exporter again.
                    if (log == null) {
                        Log.w("OTEL phase 2: logs enabled but no log queue dispatcher (phase 1 may have been built without logs); phase 2 incomplete — will retry")
                        return
                    }
                    val logHttp = OtlpHttpLogRecordExporter.builder()
                    logHttp.addHeader(OTEL_COLLECTOR_AUTH_HEADER_NAME, otelAuthHeader)
                    logHttp.setEndpoint(
                        environmentHandler.currentEnvironment.otelCollectorUrl + "/" + OTEL_COLLECTOR_ENDPOINT_PATH_LOGS,
                    )
                    // Logs go to the plain HTTP exporter, without the debuggable wrapper used for
                    // spans.
                    log.setDelegate(logHttp.build())
                }

                Log.d("OTEL phase 2 complete: OTLP exporters attached to queue dispatchers")
                // Reached only when the span exporter and, if logs are enabled, the log exporter
                // are both attached.
                phaseTwoFullyAttached = true
            } catch (e: Exception) {
                Log.e("OTEL attachHeavyOtelExporters failed: ${e.message}", e)
            }
        }
    }

    /**
     * Returns the cached SDK even if the remote flag has since turned off; when the flag is off
     * and nothing is cached it returns null without caching, so a later call can still build.
     */
    override fun getOtelSDK(): OpenTelemetrySdk? {
        synchronized(sdkLock) {
            cachedSdk?.let { return it }
            if (!isOtelNetworkEnabled) {
                Log.d("Observability not enabled")
                return null
            }
            Log.d("Building OTEL SDK with queued span/log export dispatchers (phase 1)")

            // Stored before the SDK is built so attachHeavyOtelExporters can give it a delegate
            // later; every span reaches it through the batch processor.
            val spanQueue = OtelSpanQueueExportDispatcher()
            spanQueueExportDispatcher = spanQueue
            val debuggableSpanProcessor = DebuggableSpanProcessor(
                BatchSpanProcessor.builder(spanQueue).build(),
            )

            val sdkBuilder = OpenTelemetrySdk.builder()
            sdkBuilder
                .setPropagators(ContextPropagators.noop())
                .setTracerProvider(
                    // TracerProvider defines the SpanProcessor that handles the traces received by our app
                    SdkTracerProvider.builder()
                        .setResource(otelResourceConfig.buildResources())
                        .addSpanProcessor(debuggableSpanProcessor)
                        .build(),
                )
            // Replaces the no-op propagators set just above with W3C trace context propagation.
            setContextPropagator(sdkBuilder)

            // The log flag is read only here; if it turns true later, no logger provider or log
            // dispatcher exists and phase two keeps returning early.
            if (observabilityConfigProvider.isOtelForLogsEnabled) {
                Log.d("Otel for logs enabled (queued until phase 2)")
                val logQueue = OtelLogQueueExportDispatcher()
                logQueueExportDispatcher = logQueue
                val logProcessor = BatchLogRecordProcessor.builder(logQueue).build()
                sdkBuilder.setLoggerProvider(
                    SdkLoggerProvider.builder()
                        .setResource(otelResourceConfig.buildResources())
                        .addLogRecordProcessor(logProcessor)
                        .build(),
                )
            }

            // Unlike spans and logs, metrics are not queued: the OTLP metric exporter is built
            // now, with the auth header read at this moment.
            if (observabilityConfigProvider.isOtelForMetricsEnabled) {
                Log.d("Otel for metrics enabled (OTLP in phase 1)")
                setMetricProvider(sdkBuilder)
            }
            val sdk = sdkBuilder.build()

            // GlobalOpenTelemetry.set may be called only once per process; building under sdkLock
            // and caching the result keeps this instance from calling it twice.
            GlobalOpenTelemetry.set(sdk)
            cachedSdk = sdk
            return sdk
        }
    }

    private fun setContextPropagator(sdkBuilder: OpenTelemetrySdkBuilder) {
        // Choosing the propagator to be used in the Services.
        sdkBuilder.setPropagators(
            ContextPropagators.create(W3CTraceContextPropagator.getInstance()),
        )
    }

    /**
     * Uses buildMetricResources rather than the resource given to traces and logs.
     */
    private fun setMetricProvider(sdkBuilder: OpenTelemetrySdkBuilder) {
        val metricExportBuilder = OtlpHttpMetricExporter.builder()
        metricExportBuilder.addHeader(OTEL_COLLECTOR_AUTH_HEADER_NAME, otelAuthHeader)
        metricExportBuilder.setEndpoint(
            environmentHandler.currentEnvironment.otelCollectorUrl + "/" + OTEL_COLLECTOR_ENDPOINT_PATH_METRICS,
        )
        val metricExporter = metricExportBuilder.build()

        // Metric exporters bridge from Metric data model to the OTLP proto3 wire format and batches data for sending.
        val metricReaderBuilder = PeriodicMetricReader.builder(metricExporter)
        // Pushes collected metrics to the exporter once a minute.
        val metricReader = metricReaderBuilder.setInterval(Duration.ofMinutes(1)).build()
        // MeterProvider allows metering metrics from the app
        val meterProviderBuilder = SdkMeterProvider.builder()
            .registerMetricReader(metricReader)
            .setResource(otelResourceConfig.buildMetricResources())
        sdkBuilder.setMeterProvider(meterProviderBuilder.build())
    }

    /**
     * Reads the flag without phaseTwoAttachLock, for test assertions only.
     */
    @VisibleForTesting
    internal fun isPhaseTwoFullyAttachedForUnitTests(): Boolean = phaseTwoFullyAttached

    /**
     * Auth header name and scheme, OTLP path suffixes appended to the collector URL, and the
     * remote config key that holds the auth value.
     */
    companion object {
        private const val OTEL_COLLECTOR_AUTH_HEADER_NAME = "Authorization"
        private const val OTEL_COLLECTOR_AUTH_VALUE_PREFIX = "Basic "
        private const val OTEL_COLLECTOR_ENDPOINT_PATH_TRACES = "v1/traces"
        private const val OTEL_COLLECTOR_ENDPOINT_PATH_METRICS = "v1/metrics"
        private const val OTEL_COLLECTOR_ENDPOINT_PATH_LOGS = "v1/logs"
        private const val OTEL_FIREBASE_AUTH_HEADER = "otel_network_tracing_auth_key"
    }
}
