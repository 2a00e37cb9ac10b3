/*
 * Decorates a SpanExporter. export logs the names of the spans in each batch at debug level and
 * then forwards the batch. flush and shutdown pass straight to the delegate.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.signal

import com.fenvevo.android.logging.Log
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SpanExporter

/**
 * Wraps a SpanExporter, logging what goes through it, as [DebuggableSpanProcessor] does for spans.
 */
public class DebuggableSpanExporter(private val delegate: SpanExporter) : SpanExporter {
    override fun export(spans: Collection<SpanData>): CompletableResultCode {
        // The names are logged before the delegate runs, so a batch whose export throws still
        // appears in the log.
        Log.d("export() called with: spans = ${spans.map { it.name }}")
        return delegate.export(spans)
    }

    override fun flush(): CompletableResultCode = delegate.flush()

    override fun shutdown(): CompletableResultCode = delegate.shutdown()
}
