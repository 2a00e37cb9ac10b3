/*
 * Assembles the app's OpenTelemetry stack by hand under Robolectric. The environment sends data to
 * an in-process OtlpReceiver, the remote config turns OpenTelemetry on and supplies an auth
 * string, and the resource modifiers use testDevice. It emits one span and one log event through
 * ObservabilityFactory, finishes setup, and checks that both reach the receiver. The steps run in
 * a fixed order: initLightweightSync first, then the signals, then scheduleHeavyOtelCompletion,
 * then a log flush. That order checks that signals made before the exporters exist are still
 * delivered afterwards.
 */
package com.fenvevo.base.analytics

import com.evledor.testing.OtlpReceiver
import com.fenvevo.base.TestConfig
import com.fenvevo.base.TestRemoteConfig
import com.fenvevo.base.analytics.di.HiltOpenTelemetryModule
import com.fenvevo.base.analytics.model.AppConfiguration
import com.fenvevo.base.analytics.observability.ObservabilityConfigProvider
import com.fenvevo.base.analytics.observability.ObservabilityOwner
import com.fenvevo.base.analytics.observability.ObservabilityWrapperImpl
import com.fenvevo.base.analytics.observability.exporters.otel.OtelAppConfigurator
import com.fenvevo.base.analytics.observability.exporters.otel.OtelResourceConfig
import com.fenvevo.base.analytics.observability.modifiers.AppMetricModifier
import com.fenvevo.base.analytics.observability.modifiers.AppModifier
import com.fenvevo.base.analytics.observability.modifiers.DeviceMetricModifier
import com.fenvevo.base.analytics.observability.modifiers.DeviceModifier
import com.fenvevo.base.localEnvironment
import com.fenvevo.base.testDevice
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import dagger.Lazy
import io.opentelemetry.api.GlobalOpenTelemetry
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OtelExportTest {

    @Test
    fun spanAndLogAreExportedOverOtlpToTheCollector() = OtlpReceiver().use { collector ->
        GlobalOpenTelemetry.resetForTest()
        val app = RuntimeEnvironment.getApplication()
        val config = TestConfig()
        // Only the collector URL changes; every other field keeps the production environment's
        // value.
        val environment = localEnvironment(app, config) { it.copy(otelCollector = collector.url) }
        val remoteConfig = TestRemoteConfig(
            flags = mapOf("open_telemetry_enabled" to true),
            strings = mapOf("otel_network_tracing_auth_key" to "a2V5"),
        )
        val observabilityConfig = ObservabilityConfigProvider(remoteConfig)
        // The same DeviceInformation instance is handed to all four modifiers.
        val device = Lazy { testDevice }
        val appModifier = AppModifier(device)
        val deviceModifier = DeviceModifier(device, app, config)
        val configurator = OtelAppConfigurator(
            environment,
            remoteConfig,
            OtelResourceConfig(appModifier, deviceModifier, AppMetricModifier(device), DeviceMetricModifier(device, app, config)),
            observabilityConfig,
        )
        // The SDK is nullable here, and the flush below dereferences it with !!.
        val sdk = HiltOpenTelemetryModule.provideTelemetrySDK(configurator)
        val wrapper = ObservabilityWrapperImpl(
            observabilityConfig, AppConfiguration(isDebugBuild = false), sdk, configurator,
            CoroutinesDispatcherProvider(), setOf(appModifier, deviceModifier),
        )
        // Only the lightweight part of setup runs here, so the span and event below are made
        // before any exporter is attached.
        wrapper.initLightweightSync()

        // Signals made before the exporters are attached wait in the queues.
        val observability = ObservabilityFactory.getProvider("otel-export-test", ObservabilityOwner.mobilePlatform)
        observability.tracer.createSpan("otel_test_span").apply { start(); end() }
        runBlocking { observability.eventLogger.logEvent(LogEvent("otel_test_event")) }
        runBlocking { wrapper.scheduleHeavyOtelCompletion() }
        // Log records are pushed out at once, and the flush waits up to 10 s without checking its
        // result. The receiver's await below is what proves delivery.
        sdk!!.sdkLoggerProvider.forceFlush().join(10, TimeUnit.SECONDS)

        // await matches on both the request path and a substring of the body. It returns null if
        // nothing matched in time, hence the assertNotNull before the !!.
        val log = collector.await("/v1/logs", "otel_test_event")
        assertNotNull(log)
        assertEquals("Basic a2V5", log!!.authorization)
        // Spans leave on the batch processor's schedule.
        val span = collector.await("/v1/traces", "otel_test_span")
        assertNotNull(span)
        // The exported trace payload must contain this text, which comes from the resource data
        // the OtelResourceConfig attaches.
        assertEquals(true, span!!.contains("merchant-app"))
    }
}
