/*
 * Tests ObservabilityFactory. setUp installs the modifiers and exporters for the whole process.
 * getProvider returns a provider for each domain, whose event logger, tracer and metric logger
 * pass what they log through those modifiers to the exporters. ConsoleExporter writes to the
 * Android log with the domain as tag, and Robolectric's ShadowLog keeps those lines, so messages
 * reads them back. The set-up and the provider cache are shared across tests, so each test that
 * checks output calls setUp first.
 */
package com.fenvevo.observabilitylib

import com.fenvevo.observabilitylib.core.LogOwner
import com.fenvevo.observabilitylib.core.LogParameterValue.StringLiteral
import com.fenvevo.observabilitylib.core.exporter.tools.ConsoleExporter
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ObservabilityTest {
    /**
     * One owner is shared by every provider here, and its fields don't appear in the checked
     * output.
     */
    private val owner = LogOwner(tribe = "payments", squad = "reader", chat = "#reader")

    /**
     * Builds a modifier whose parameters are the given pairs as string literals; with associate, a
     * later duplicate key wins.
     */
    private fun eventModifier(vararg parameters: Pair<String, String>) = object : EventModifier {
        override val parameters = parameters.associate { it.first to StringLiteral(it.second) }
    }

    private fun messages(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun `an event and a span reach the console exporter`() = runBlocking {
        ObservabilityFactory.setUp(modifiers = listOf(eventModifier("app" to "pos")), exporters = listOf(ConsoleExporter()))
        val provider = ObservabilityFactory.getProvider("checkout", owner)

        provider.eventLogger.logEvent(LogEvent("card_read", mapOf("reader" to StringLiteral("solo"))))
        provider.tracer.createSpan("payment").apply {
            start()
            parameters = mapOf("amount" to StringLiteral("10"))
            end()
        }

        val logs = messages("checkout")
        // The event prints as a map with the name first, then the event's own parameters, then the
        // one the application modifier adds.
        assertEquals("{name=card_read, reader=solo, app=pos}", logs[0])
        // The tracer logs each span step, and prints parameters in their StringLiteral form,
        // unlike the event above.
        assertEquals(
            listOf(
                "Create span: payment parentSpan: null",
                "Start span: payment",
                "Set Parameters span: name -> payment parameters -> {amount=StringLiteral(value=10)}",
                "End span: payment",
            ),
            logs.drop(1),
        )
    }

    @Test
    fun `application modifiers win over domain modifiers, which win over the event`() = runBlocking {
        ObservabilityFactory.setUp(modifiers = listOf(eventModifier("source" to "app")), exporters = listOf(ConsoleExporter()))
        val provider = ObservabilityFactory.getProvider("precedence", owner, listOf(eventModifier("source" to "domain", "screen" to "home")))

        provider.eventLogger.logEvent(LogEvent("opened", mapOf("source" to StringLiteral("event"), "screen" to StringLiteral("event"))))

        // For source, the application value beats both others; for screen, which the application
        // modifier lacks, the domain value beats the event's.
        assertEquals(listOf("{name=opened, source=app, screen=home}"), messages("precedence"))
    }

    @Test
    fun `metrics lose their high cardinality parameters`() = runBlocking {
        ObservabilityFactory.setUp(modifiers = emptyList(), exporters = listOf(ConsoleExporter()))

        ObservabilityFactory.getProvider("metrics", owner).metricLogger.logMetric(
            LogMetric("latency", listOf("userId", "user_id", "device.identifier", "valid").associateWith { StringLiteral("1") }),
        )

        // userId, user_id and device.identifier are dropped, and only valid is left beside the
        // name.
        assertTrue(messages("metrics").contains("{name=latency, valid=1}"))
    }

    @Test
    fun `providers are kept per domain until the set-up changes`() {
        val first = ObservabilityFactory.getProvider("cache", owner)
        // A second call for the same domain returns the very same instance.
        assertSame(first, ObservabilityFactory.getProvider("cache", owner))

        ObservabilityFactory.setUp(modifiers = emptyList(), exporters = emptyList())

        // setUp drops the cached providers, so the same domain then yields a new one.
        assertNotSame(first, ObservabilityFactory.getProvider("cache", owner))
    }
}
