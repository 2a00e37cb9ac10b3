/*
 * Wraps another span processor and logs, at debug level, each start and end callback and each
 * query of whether those callbacks are needed. It then passes each call through to the wrapped
 * processor.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.signal

import com.fenvevo.android.logging.Log
import io.opentelemetry.context.Context
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.ReadWriteSpan
import io.opentelemetry.sdk.trace.ReadableSpan
import io.opentelemetry.sdk.trace.SpanProcessor

/**
 * The purpose of this class is just to wrap a SpanProcessor allowing me to
 * debug spans
 */
public class DebuggableSpanProcessor(private val delegateSpanProcessor: SpanProcessor) : SpanProcessor {
    override fun isEndRequired(): Boolean {
        Log.d("isEndRequired() called")
        // The wrapped processor's answer is logged after it is read and returned unchanged.
        return delegateSpanProcessor.isEndRequired.also { Log.d("isEndRequired() returning: $it") }
    }

    override fun isStartRequired(): Boolean {
        Log.d("isStartRequired() called")
        return delegateSpanProcessor.isStartRequired.also { Log.d("isStartRequired() returning: $it") }
    }

    override fun onEnd(span: ReadableSpan) {
        Log.d("onEnd() called with: span = ${span.name}")
        delegateSpanProcessor.onEnd(span)
    }

    override fun onStart(parentContext: Context, span: ReadWriteSpan) {
        Log.d("onStart() called with: parentContext = $parentContext, span = ${span.name}")
        delegateSpanProcessor.onStart(parentContext, span)
    }

    /**
     * Flush and shutdown report success at once and never reach the wrapped processor.
     */
    override fun forceFlush(): CompletableResultCode = CompletableResultCode.ofSuccess()

    override fun shutdown(): CompletableResultCode = forceFlush()
}
