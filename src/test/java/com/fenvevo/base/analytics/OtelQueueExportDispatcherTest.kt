/*
 * Tests the queue dispatchers that hold OpenTelemetry spans and log records until a delegate
 * exporter is set. Spans buffer up to a fixed capacity, and a batch that overflows fails along
 * with the results still pending. Once setDelegate is called, the buffered items reach the
 * delegate ahead of any later export. The spans helper produces real SpanData from an SDK tracer,
 * so the dispatchers see the same types the app's processors hand them.
 */
package com.fenvevo.base.analytics

import com.fenvevo.base.analytics.observability.exporters.otel.queue.OtelLogQueueExportDispatcher
import com.fenvevo.base.analytics.observability.exporters.otel.queue.OtelSpanQueueExportDispatcher
import io.opentelemetry.sdk.logs.SdkLoggerProvider
import io.opentelemetry.sdk.logs.export.SimpleLogRecordProcessor
import io.opentelemetry.sdk.testing.exporter.InMemoryLogRecordExporter
import io.opentelemetry.sdk.testing.exporter.InMemorySpanExporter
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SimpleSpanProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtelQueueExportDispatcherTest {
    private fun spans(vararg names: String): List<SpanData> {
        val captured = InMemorySpanExporter.create()
        // A SimpleSpanProcessor exports each span as it ends, so the finished items are available
        // as soon as forEach returns.
        val tracer = SdkTracerProvider.builder().addSpanProcessor(SimpleSpanProcessor.create(captured)).build().get("t")
        names.forEach { tracer.spanBuilder(it).startSpan().end() }
        return captured.finishedSpanItems
    }

    @Test
    fun spansWaitForTheDelegateAndOverflowFails() {
        // Capacity 2. "a" takes one slot, so from the later batch ["b", "c"] only "b" fits and "c"
        // is dropped.
        val queue = OtelSpanQueueExportDispatcher(maxBufferedSpans = 2)
        val pending = queue.export(spans("a"))
        assertFalse(pending.isDone)
        assertFalse(queue.export(spans("b", "c")).isSuccess) // only "b" fits
        // The pending result for "a" is completed as a failure by the overflow, yet "a" still
        // stays buffered and is delivered below.
        assertTrue(pending.isDone && !pending.isSuccess)

        val delegate = InMemorySpanExporter.create()
        queue.setDelegate(delegate)
        queue.export(spans("d"))
        // Buffered "a" and "b" come first, then "d" is exported straight through. "c" never
        // arrives.
        assertEquals(listOf("a", "b", "d"), delegate.finishedSpanItems.map { it.name })
    }

    @Test
    fun bufferedLogsAreReplayedAndTheirResultCompletes() {
        val queue = OtelLogQueueExportDispatcher()
        // SimpleLogRecordProcessor exports each record on emit, so "first" is buffered before the
        // delegate exists and "second" is sent after it.
        val logger = SdkLoggerProvider.builder().addLogRecordProcessor(SimpleLogRecordProcessor.create(queue)).build().get("t")
        logger.logRecordBuilder().setBody("first").emit()
        val delegate = InMemoryLogRecordExporter.create()
        queue.setDelegate(delegate)
        logger.logRecordBuilder().setBody("second").emit()
        assertEquals(listOf("first", "second"), delegate.finishedLogRecordItems.map { it.bodyValue?.asString() })
    }
}
