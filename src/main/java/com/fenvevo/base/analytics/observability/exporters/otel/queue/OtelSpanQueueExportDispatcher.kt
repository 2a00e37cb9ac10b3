/*
 * Holds spans that arrive before a real exporter is attached and sends them straight to that
 * exporter once `setDelegate` has run. Until then, spans go into a list capped at
 * `maxBufferedSpans`. Every accepted call gets the same shared pending result, which `setDelegate`
 * later settles from the outcome of exporting the whole list as one batch. Overflow fails that
 * shared result and returns a failed one. `delegate` is volatile so the common path can read it
 * without taking `lock`; `lock` guards the list, the pending result and the switch to a delegate.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.queue

import com.fenvevo.android.logging.Log
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SpanExporter

/**
 * Queue where we hold trace data until the OTLP exporter is set as delegate
 */
class OtelSpanQueueExportDispatcher(
    private val maxBufferedSpans: Int = DEFAULT_MAX_BUFFERED_SPANS,
) : SpanExporter {

    @Volatile
    private var delegate: SpanExporter? = null

    private val lock = Any()

    private val buffer = ArrayList<SpanData>()
    private var pendingExport: CompletableResultCode? = null

    init {
        // Zero or a negative cap throws IllegalArgumentException at construction.
        require(maxBufferedSpans > 0) { "maxBufferedSpans must be positive" }
    }

    /**
     * Makes the receiver mirror `other` once `other` finishes: success if it succeeded, failure
     * otherwise.
     */
    private fun CompletableResultCode.completeWith(other: CompletableResultCode) {
        other.whenComplete {
            if (other.isSuccess) {
                succeed()
            } else {
                fail()
            }
        }
    }

    /**
     * Turns anything the delegate throws into a failed result, so callers always get a result
     * back.
     */
    private fun exportWithDelegate(
        exporter: SpanExporter,
        spans: Collection<SpanData>,
    ): CompletableResultCode {
        return try {
            exporter.export(spans)
        } catch (t: Throwable) {
            Log.e("OTEL span queue: delegate export threw", t)
            CompletableResultCode().apply { fail() }
        }
    }

    private fun failAndClearPendingExport() {
        pendingExport?.fail()
        pendingExport = null
    }

    private fun overflowFailure(): CompletableResultCode {
        return CompletableResultCode().apply { fail() }
    }

    /**
     * Empty input succeeds at once and never touches the list or the pending result.
     */
    override fun export(spans: Collection<SpanData>): CompletableResultCode {
        if (spans.isEmpty()) {
            return CompletableResultCode.ofSuccess()
        }
        // Fast path: after attachment, spans go straight to the delegate without taking the lock.
        delegate?.let { return exportWithDelegate(it, spans) }
        val lockedDelegate = synchronized(lock) {
            val current = delegate
            if (current == null) {
                // Example: with a cap of 5000 and 4998 spans held, a batch of 5 gets 2 free slots;
                // 2 are kept, 3 are dropped, and the call fails.
                val freeSlots = (maxBufferedSpans - buffer.size).coerceAtLeast(0)
                val toBuffer = spans.take(freeSlots)
                buffer.addAll(toBuffer)
                // When the list is already full, the whole batch is dropped without a warning.
                if (freeSlots == 0 && spans.isNotEmpty()) {
                    // Failing the shared result also fails every earlier caller that was waiting
                    // on it.
                    failAndClearPendingExport()
                    return overflowFailure()
                }
                if (freeSlots < spans.size) {
                    Log.w(
                        "OTEL span buffer overflow before OTLP delegate was set; " +
                            "${spans.size - freeSlots} span(s) dropped",
                    )
                    failAndClearPendingExport()
                    return overflowFailure()
                }
                // All callers before attachment share this one result and reuse it until it is
                // settled or dropped.
                return pendingExport ?: CompletableResultCode().also { pendingExport = it }
            }
            current
        }
        // The delegate was set while waiting for the lock; export outside of it
        return exportWithDelegate(lockedDelegate, spans)
    }

    override fun flush(): CompletableResultCode {
        // With no delegate yet, flushing reports success and leaves the held spans in place.
        val exporter = synchronized(lock) { delegate } ?: return CompletableResultCode.ofSuccess()
        return try {
            exporter.flush()
        } catch (t: Throwable) {
            Log.e("OTEL span queue: delegate flush threw", t)
            CompletableResultCode().apply { fail() }
        }
    }

    fun setDelegate(realExporter: SpanExporter) {
        val toFlush: List<SpanData>
        val pending: CompletableResultCode?
        synchronized(lock) {
            // Only the first exporter is used; later calls are ignored.
            if (delegate != null) {
                Log.d("OTEL span exporter delegate already set; skipping duplicate attach")
                return
            }
            delegate = realExporter
            // Copying and clearing under the lock lets the export run outside it.
            toFlush = ArrayList(buffer)
            buffer.clear()
            buffer.trimToSize()
            pending = pendingExport
            pendingExport = null
        }
        if (toFlush.isNotEmpty()) {
            try {
                val result = realExporter.export(toFlush)
                if (pending != null) {
                    // The shared pending result takes the outcome of the single batched export.
                    result.whenComplete { pending.completeWith(result) }
                }
            } catch (t: Throwable) {
                Log.e("OTEL span queue: delegate export threw; failing pending result", t)
                pending?.fail()
            }
        } else {
            // With nothing held, any waiting callers succeed at once.
            pending?.succeed()
        }
    }

    override fun shutdown(): CompletableResultCode {
        val exporter: SpanExporter?
        synchronized(lock) {
            exporter = delegate
            if (exporter == null) {
                // Shutting down before attachment throws away the held spans and fails any waiting
                // callers.
                buffer.clear()
                buffer.trimToSize()
                failAndClearPendingExport()
            }
        }
        exporter ?: return CompletableResultCode.ofSuccess()
        return try {
            exporter.shutdown()
        } catch (t: Throwable) {
            Log.e("OTEL span queue: delegate shutdown threw", t)
            CompletableResultCode().apply { fail() }
        }
    }

    companion object {
        private const val DEFAULT_MAX_BUFFERED_SPANS = 5_000
    }
}
