package com.fenvevo.base.analytics.observability.exporters.otel.queue

import com.fenvevo.android.logging.Log

import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.logs.data.LogRecordData
import io.opentelemetry.sdk.logs.export.LogRecordExporter

/**
 * An **in-memory** [LogRecordExporter] that buffers every record handed to [export]
 * until a real exporter is supplied via [setDelegate].
 *
 * ### After the delegate is set
 * Buffered records are replayed to the delegate once, and every further [export], [flush],
 * and [shutdown] call goes through to it. Records are no longer buffered on this instance.
 *
 * ### Memory / ordering
 * Until [setDelegate] runs, records are stored **in heap**. [maxBufferedLogs] caps how many
 * logs we accept; a batch that does not fit completely is rejected with a failed
 * [CompletableResultCode] (only a warning is logged when part of it was kept).
 * Records within a single [export] call are kept in order.
 */
class OtelLogQueueExportDispatcher(
    private val maxBufferedLogs: Int = DEFAULT_MAX_BUFFERED_LOGS,
) : LogRecordExporter {
    /**
     * Read without the lock on the fast path; once set it is never reset to null, so a non-null
     * read stays valid.
     */
    @Volatile
    private var delegate: LogRecordExporter? = null

    /**
     * Result handed out for buffered batches; completed once [setDelegate] has replayed
     * the buffer to the real exporter.
     */
    private var pendingExport: CompletableResultCode? = null
    /**
     * Guards buffer, pendingExport and the delegate write, so a batch is either buffered before
     * the flip or sent to the delegate after it.
     */
    private val lock = Any()
    private val buffer = ArrayList<LogRecordData>()

    init {
        require(maxBufferedLogs > 0) { "maxBufferedLogs must be positive" }
    }

    // Completes this result with the outcome of [other] once it is done.
    private fun CompletableResultCode.completeWith(other: CompletableResultCode) {
        other.whenComplete {
            if (other.isSuccess) {
                succeed()
            } else {
                fail()
            }
        }
    }

    private fun exportWithDelegate(
        exporter: LogRecordExporter,
        logs: Collection<LogRecordData>,
    ): CompletableResultCode =
        try {
            // Delegate exceptions become a failed result so the caller always receives a
            // CompletableResultCode.
            exporter.export(logs)
        } catch (t: Throwable) {
            Log.e("OTEL log queue: delegate export threw", t)
            CompletableResultCode().apply { fail() }
        }

    override fun export(logs: Collection<LogRecordData>): CompletableResultCode {
        if (logs.isEmpty()) {
            return CompletableResultCode.ofSuccess()
        }
        // Fast path: the delegate is already set, no locking needed
        val hasDelegate = delegate
        if (hasDelegate != null) {
            return exportWithDelegate(hasDelegate, logs)
        }
        // Short critical section: one consistent snapshot
        //    (buffer growth vs delegate flip); setDelegate uses the same lock.
        val delegateForThisCall: LogRecordExporter =
            synchronized(lock) {
                // Re-checked under the lock; the delegate is returned and called outside it so the
                // lock is never held during a real export.
                delegate?.let { return@synchronized it }

                // buffer.size never exceeds maxBufferedLogs here. Example: cap 5000, 4990
                // buffered, batch of 20: 10 are kept, 10 dropped, and the call fails.
                val availableSpace = maxBufferedLogs - buffer.size
                val toAppend = availableSpace.coerceAtLeast(0)
                buffer.addAll(logs.take(toAppend))

                // Nothing was accepted because the buffer was already full
                if (toAppend == 0 && logs.isNotEmpty()) {
                    // Batches already holding the shared pending result see it fail, though their
                    // records stay buffered and are still replayed.
                    failAndClearPendingExport()
                    return overflowFailure()
                }

                // Partial capture: the accepted logs stay buffered, the rest are dropped
                // and the batch is reported as failed
                if (toAppend < logs.size) {
                    Log.w(
                        "OTEL log buffer overflow before OTLP delegate was set; " +
                            "${logs.size - toAppend} log record(s) dropped",
                    )
                    failAndClearPendingExport()
                    return overflowFailure()
                }

                // Everything was simply captured
                val result = pendingExport ?: CompletableResultCode().also { pendingExport = it }
                return result
            }

        // The delegate was set between the fast-path check and taking the lock.
        return exportWithDelegate(delegateForThisCall, logs)
    }

    override fun flush(): CompletableResultCode {
        // Before attach, flush succeeds without sending anything; buffered records wait for
        // setDelegate.
        val exporter = synchronized(lock) { delegate } ?: return CompletableResultCode.ofSuccess()
        return try {
            exporter.flush()
        } catch (t: Throwable) {
            Log.e("OTEL log queue: delegate flush threw", t)
            CompletableResultCode().apply { fail() }
        }
    }

    /**
     * Installs [realExporter] for all **future** records, then replays any records still
     * buffered in memory. When that replay [CompletableResultCode] completes, the pending
     * result handed out by [export] is completed with the same outcome. If replay is skipped
     * because the buffer is empty, that result is succeeded immediately.
     *
     * Idempotent: if a delegate is already set, this call is ignored.
     */
    fun setDelegate(realExporter: LogRecordExporter) {
        val snapshot: List<LogRecordData>
        val pending =
            synchronized(lock) {
                if (delegate != null) {
                    Log.d("OTEL log exporter delegate already set; skipping duplicate attach")
                    return
                }
                // Set before the lock is released, so later exports bypass the buffer; one racing
                // with the replay may reach the delegate before the buffered records.
                delegate = realExporter
                snapshot = buffer.toList()
                buffer.clear()
                // The buffer is never refilled once a delegate exists, so its backing array is
                // released.
                buffer.trimToSize()
                val p = pendingExport
                pendingExport = null
                p
            }
        if (snapshot.isNotEmpty()) {
            try {
                val result = realExporter.export(snapshot)
                pending?.let { p -> result.whenComplete { p.completeWith(result) } }
            } catch (t: Throwable) {
                Log.e("OTEL log queue: delegate export threw; failing pending result", t)
                pending?.fail()
            }
        } else {
            pending?.succeed()
        }
    }

    private fun failAndClearPendingExport() {
        pendingExport?.fail()
        pendingExport = null
    }

    private fun overflowFailure(): CompletableResultCode = CompletableResultCode().apply { fail() }

    override fun shutdown(): CompletableResultCode {
        val exporter =
            synchronized(lock) {
                delegate ?: run {
                    // Pre-attach shutdown: nobody will deliver buffered records; release memory and any waiting export.
                    buffer.clear()
                    buffer.trimToSize()
                    failAndClearPendingExport()
                    return CompletableResultCode.ofSuccess()
                }
            }
        return try {
            exporter.shutdown()
        } catch (t: Throwable) {
            Log.e("OTEL log queue: delegate shutdown threw", t)
            CompletableResultCode().apply { fail() }
        }
    }

    companion object {
        private const val DEFAULT_MAX_BUFFERED_LOGS = 5000
    }
}
