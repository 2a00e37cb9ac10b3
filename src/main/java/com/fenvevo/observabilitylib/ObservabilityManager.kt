/*
 * Builds ObservabilityProvider instances and caches them by domain name. Each provider has four
 * loggers: events, exceptions, metrics and traces. Each logger gets an ExportContext with the
 * domain, the owner, and the per-domain and application-wide modifiers filtered to its own signal
 * type. It also gets the application exporters of the matching type. Both public methods are
 * synchronized on the instance, so cache reads and writes never overlap with update.
 */
package com.fenvevo.observabilitylib

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.LogDomain
import com.fenvevo.observabilitylib.core.LogOwner
import com.fenvevo.observabilitylib.core.exporter.EventExporter
import com.fenvevo.observabilitylib.core.exporter.ExceptionExporter
import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.exporter.MetricExporter
import com.fenvevo.observabilitylib.core.exporter.TraceExporter
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import com.fenvevo.observabilitylib.core.modifier.Modifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import com.fenvevo.observabilitylib.tracking.event.EventLogger
import com.fenvevo.observabilitylib.tracking.event.EventLoggerImpl
import com.fenvevo.observabilitylib.tracking.exception.ExceptionLogger
import com.fenvevo.observabilitylib.tracking.exception.ExceptionLoggerImpl
import com.fenvevo.observabilitylib.tracking.metric.MetricLogger
import com.fenvevo.observabilitylib.tracking.metric.MetricLoggerImpl
import com.fenvevo.observabilitylib.tracking.trace.Tracer
import com.fenvevo.observabilitylib.tracking.trace.TracerImpl
import java.lang.ref.WeakReference

internal class ObservabilityManager {
    private var debugMode: Boolean = false

    // Providers are cached per domain; entries may be collected once no longer referenced.
    private val providersCache = mutableMapOf<LogDomain, WeakReference<ObservabilityProvider>>()
    /**
     * These application-wide defaults stay empty until update runs. Loggers capture the lists when
     * they are created, so later updates do not reach existing loggers.
     */
    private var defaultModifiers: List<Modifier> = emptyList()
    private var defaultExporters: List<Exporter> = emptyList()

    /**
     * filterIsInstance keeps only event modifiers and exporters. An object that implements several
     * modifier or exporter types is passed to every logger whose type it matches.
     */
    private fun createEventLogger(
        logDomain: LogDomain,
        owner: LogOwner,
        modifiers: List<Modifier>,
    ): EventLogger {
        val context = ExportContext(
            logDomain = logDomain,
            owner = owner,
            domainModifiers = modifiers.filterIsInstance<EventModifier>(),
            defaultModifiers = defaultModifiers.filterIsInstance<EventModifier>()
        )

        return EventLoggerImpl(
            exportContext = context,
            exporters = defaultExporters.filterIsInstance<EventExporter>()
        )
    }

    /**
     * This follows the same pattern as createEventLogger, restricted to exception modifiers and
     * exporters.
     */
    private fun createExceptionLogger(
        logDomain: LogDomain,
        owner: LogOwner,
        modifiers: List<Modifier>,
    ): ExceptionLogger {
        val context = ExportContext(
            logDomain = logDomain,
            owner = owner,
            domainModifiers = modifiers.filterIsInstance<ExceptionModifier>(),
            defaultModifiers = defaultModifiers.filterIsInstance<ExceptionModifier>(),
        )

        return ExceptionLoggerImpl(
            exportContext = context,
            exporters = defaultExporters.filterIsInstance<ExceptionExporter>()
        )
    }

    /**
     * This follows the same pattern as createEventLogger, restricted to metric modifiers and
     * exporters.
     */
    private fun createMetricLogger(
        logDomain: LogDomain,
        owner: LogOwner,
        modifiers: List<Modifier>,
    ): MetricLogger {
        val context = ExportContext(
            logDomain = logDomain,
            owner = owner,
            domainModifiers = modifiers.filterIsInstance<MetricModifier>(),
            defaultModifiers = defaultModifiers.filterIsInstance<MetricModifier>()
        )
        return MetricLoggerImpl(
            exportContext = context,
            exporters = defaultExporters.filterIsInstance<MetricExporter>()
        )
    }

    /**
     * This follows the same pattern as createEventLogger, restricted to trace modifiers and
     * exporters.
     */
    private fun createTracer(
        logDomain: LogDomain,
        owner: LogOwner,
        modifiers: List<Modifier>,
    ): Tracer {
        val context = ExportContext(
            logDomain = logDomain,
            owner = owner,
            domainModifiers = modifiers.filterIsInstance<TraceModifier>(),
            defaultModifiers = defaultModifiers.filterIsInstance<TraceModifier>()
        )
        return TracerImpl(
            exportContext = context,
            exporters = defaultExporters.filterIsInstance<TraceExporter>()
        )
    }

    /**
     * A cache hit ignores the owner and modifiers passed in this call. For example,
     * getProvider("pay", A, [m1]) followed by getProvider("pay", B, []) returns the provider built
     * with A and m1 while that provider is still reachable.
     */
    @Synchronized
    fun getProvider(
        forDomain: String,
        owner: LogOwner,
        modifiers: List<Modifier>,
    ): ObservabilityProvider {
        val domain = LogDomain(forDomain)
        // get() returns null once the provider has been garbage collected. In that case a new
        // provider is built from the current defaults and stored again.
        return providersCache[domain]?.get() ?: ObservabilityProviderImpl(
            eventLogger = createEventLogger(domain, owner, modifiers),
            exceptionLogger = createExceptionLogger(domain, owner, modifiers),
            metricLogger = createMetricLogger(domain, owner, modifiers),
            tracer = createTracer(domain, owner, modifiers),
        ).also {
            providersCache[domain] = WeakReference(it)
        }
    }

    @Synchronized
    fun update(
        applicationCustomModifiers: List<Modifier>,
        applicationCustomExporters: List<Exporter>,
        enableDebugLogs: Boolean,
    ) {
        debugMode = enableDebugLogs
        defaultExporters = applicationCustomExporters
        defaultModifiers = applicationCustomModifiers
        // Clearing the cache makes the next getProvider for each domain build new loggers with the
        // new defaults. Providers that callers already hold keep the old lists.
        providersCache.clear()
    }
}
